/*
 * Interface with a single prepare() operation that implementers supply.
 */
package store

interface StorageManager {
    fun prepare()
}
