/*
 * A FileEntry with no backing file, always reported as a directory.
 */
package storage.files

import android.provider.DocumentsContract

class VirtualFileEntry(
	private val id: String,
	private val name: String,
	private val capabilities: Set<Capability>
) : FileEntry {
	private val mimeType: String = DocumentsContract.Document.MIME_TYPE_DIR
	/**
	 * The timestamp and size are fixed at zero. Only the id, name and capabilities come from the
	 * caller.
	 */
	private val lastModified: Long = 0L
	private val size: Long = 0L

	override fun getCapabilities(): Set<Capability> = capabilities
	override fun getLastModified(): Long = lastModified
	override fun getMimeType(): String = mimeType
	override fun getId(): String = id
	override fun getName(): String = name
	override fun getSize(): Long = size
}
