package app.model

/**
 * These overrides forward to ArrayList to settle members declared both there and in LinkList.
 */
class TypedLinkList(size: Int): ArrayList<Link>(size), LinkList {

    override fun contains(element: Link) = super.contains(element)

    override fun indexOf(element: Link) = super.indexOf(element)

    override fun lastIndexOf(element: Link) = super.lastIndexOf(element)

    override fun remove(element: Link) = super.remove(element)
}
