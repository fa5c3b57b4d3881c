/*
 * Adapts a java.io.File to FileEntry, reading the timestamp and size from disk on each call.
 */
package storage.files

import java.io.File

class LocalFileEntry(
	val file: File,
	private val capabilities: Set<Capability>,
	private val id: String?,
	private val name: String?
) : FileEntry {
	override fun getCapabilities() = capabilities
	override fun getLastModified() = file.lastModified()
	/**
	 * Any non-directory is reported as text/plain, whatever it contains.
	 */
	override fun getMimeType() = if (file.isDirectory) "vnd.android.document/directory" else "text/plain"
	/**
	 * A null id or name falls back to the file's own name.
	 */
	override fun getId() = id ?: file.name
	override fun getName() = name ?: file.name
	override fun getSize() = file.length()
}
