package app.model

interface ItemComparator {
    /**
     * Sameness check shared by every ItemList implementation.
     */
    fun isSameItem(item1: SimpleItem, item2: SimpleItem): Boolean
}
