/*
 * Flags that mark what a file entry allows, or that it is virtual.
 */
package storage.files

enum class Capability {
	Writable, Deletable, Virtual
}
