/*
 * Keeps a checked flag on a ConstraintLayout and exposes it as the state_checked drawable state
 * for selectors. The flag starts from android:checked in XML. setChecked and toggle change the
 * flag, refresh the drawable state, then call the single listener. onCreateDrawableState adds
 * state_checked whenever the drawable state is rebuilt.
 */
package com.telmevik.middleware.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvinia.vpn.R

class CheckableConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), Checkable {
    companion object {
        val CHECKED_STATE_SET: IntArray = intArrayOf(android.R.attr.state_checked)
    }

    /** Checked state change callback  */
    private var listener: OnCheckedChangeListener? = null

    /** Internal state is checked.  */
    private var checked = false

    /** Is broadcasting checked state to the listener  */
    private var broadcasting = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CheckableConstraintLayout).also { typedArray ->
            checked = typedArray.getBoolean(R.styleable.CheckableConstraintLayout_android_checked, false)
        }.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (checked) {
            // One spare slot leaves room for mergeDrawableStates to append state_checked; with
            // extraSpace 0 the super array has exactly one free entry for it.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }

    override fun setChecked(checked: Boolean) {
        // An unchanged value returns early, so repeated calls with the same state neither refresh
        // nor notify.
        if (this.checked == checked) return

        this.checked = checked
        refreshDrawableState()

        // If the listener calls setChecked itself, the flag and drawables still update but no
        // nested callback is made.
        if (broadcasting) return

        broadcasting = true

        listener?.onCheckedChanged()

        broadcasting = false
    }

    override fun isChecked(): Boolean {
        return checked
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    override fun toggle() {
        isChecked = !checked
    }

    /** Interface definition for a callback to be invoked when a [CheckableConstraintLayout]'s checked state changed.  */
    interface OnCheckedChangeListener {
        /**
         * Called when the checked state of a [CheckableConstraintLayout] has changed.
         */
        fun onCheckedChanged()
    }
}
