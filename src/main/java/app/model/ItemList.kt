package app.model

import app.checker.ItemChecker
import java.util.Collection

/**
 * Query surface over the item model; sameness comes from ItemComparator.
 */
interface ItemList : ItemComparator {
    fun rangeStart(item: ItemRange): SimpleItem
    fun asSimpleItem(item: Item): SimpleItem
    fun asVariant(item: SimpleItem): ItemVariant
    fun withFlag(item: SimpleItem, flag: Boolean): SimpleItem
    fun shapeOf(item: SimpleItem): ItemShape
    fun rangeEnd(item: ItemRange): SimpleItem
    fun linkAt(item: LinkList, index: Int): Link
    fun unwrapItem(item: Item): Item
    fun rangeKind(item: ItemRange): RangeKind
    fun slotOf(item: ItemSet): ShapeSlot
    fun viewOf(item: SimpleItem): ItemView
    fun slotAt(item: ItemShape, index: Int): ShapeSlot
    fun isOpenShape(item: ItemShape): Boolean
    fun isMarked(item: SimpleItem): Boolean
    fun variantItem(item: ItemVariant): Item
    fun isFinalShape(item: ItemShape): Boolean
    fun sourceLink(item: VariantSource): Link
    fun slotAccepts(item: ShapeSlot, other: ItemShape): Boolean
    fun isNestedItem(item: Item): Boolean
    fun isSameShape(item: ItemShape, other: ItemShape): Boolean
    fun isOptionalItem(item: Item): Boolean
    fun variantSource(item: ItemVariant): VariantSource
    fun asRange(item: Item): ItemRange
    fun combine(items: List<Item>): Item
    fun linkCount(item: Item): Int
    fun isEmptyShape(item: ItemShape): Boolean
    fun variantStatus(item: ItemVariant): VariantStatus
    fun originalOf(item: SimpleItem): SimpleItem
    fun shapeOfItem(item: Item): ItemShape
    fun linksOf(item: SimpleItem): LinkList
    fun slotCount(item: ItemShape): Int
    fun linkListSize(item: LinkList): Int
    fun isStableVariant(item: ItemVariant): Boolean
    fun lowerSimpleItem(item: Item): SimpleItem
    fun isOpenLink(item: Link): Boolean
    fun asLink(item: Item): Link
    fun linkOf(item: Item, index: Int): Link
    fun resolveItem(item: Item): Item
    fun attachShape(item: SimpleItem, other: ItemShape)
    fun simpleLinkAt(item: SimpleItem, index: Int): Link
    fun isStored(item: SimpleItem): Boolean
    fun isDefinite(item: SimpleItem): Boolean
    fun linkItem(item: Link): Item
    fun isLeafItem(item: Item): Boolean
    fun isFixedVariant(item: ItemVariant): Boolean
    fun slotIndex(item: ShapeSlot): Int
    fun isLocalShape(item: ItemShape): Boolean
    fun isFixedItem(item: Item): Boolean
    fun isSharedShape(item: ItemShape): Boolean
    /**
     * This returns java.util.Collection (see the import), not Kotlin's read-only Collection, so
     * callers get the Java type.
     */
    fun shapeItems(item: ItemShape): Collection<Item>
    fun isSingleton(item: SimpleItem): Boolean
    fun viewItem(item: ItemView): SimpleItem
    fun isEmptyItem(item: Item): Boolean
    fun isNestedShape(item: ItemShape): Boolean
    fun isPrimitive(item: SimpleItem): Boolean
    fun isDynamicItem(item: Item): Boolean
    fun checkerPolicy(item: SimpleItem): ItemChecker.Policy
    fun isFixedShape(item: ItemShape): Boolean
    fun upperSimpleItem(item: Item): SimpleItem
    /**
     * This also uses java.util.Collection, like shapeItems.
     */
    fun relatedItems(item: SimpleItem): Collection<Item>
    fun isMarkedItem(item: Item): Boolean
    fun linkIndex(item: Link): Int

}
