/*
 * Base for a provider that binds one item type; subclasses supply the view type, layout id and
 * convert, and convertPayloads does nothing unless overridden.
 */
package ui.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseItemProvider<T> {
    val items by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<Any>()
    }
    val footers by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<Any>()
    }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    abstract val itemViewType: Int

    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any?>) {}
}
