/*
 * A common read-only view of one file listing item.
 */
package storage.files

interface FileEntry {
	fun getCapabilities(): Set<Capability>
	fun getLastModified(): Long
	fun getMimeType(): String
	fun getId(): String
	fun getName(): String
	fun getSize(): Long
}
