package view

import android.view.View

/**
 * Consumes long presses on the bottom navigation items, so no tooltip shows.
 */
class NavLongClickListener private constructor() : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean = true

    companion object {
        @JvmField
        val instance = NavLongClickListener()
    }
}
