package app.storage

import store.StorageManager

/**
 * Provider that exposes no items.
 */
class EmptyStorage(storageManager: StorageManager) : ItemProvider {

    val items: Iterable<Any> = emptyList()

    init {
        storageManager.prepare()
    }

}
