/*
 * Passes IronSource rewarded video events (reward, show failure, open, close and click) to the
 * optional listener, without their placement or error arguments. Availability, start and end
 * events are ignored. The object also holds named Marker constants, a three-slot flag array and an
 * array holding the Android orientation attribute. Its static helpers are a factory for shared
 * flows with no replay or buffer, a bit-mask test, and a routine that fixes a constraint widget's
 * edges to its container on each axis where the widget matches its parent.
 */
package app.ads.bridge

import atomics.Marker

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import androidx.constraintlayout.core.LinearSystem

import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

object RewardedVideoBridge : RewardedVideoListener {

    @JvmField
    var listener: RewardedCallback? = null

    @JvmField
    val orientationAttrs = intArrayOf(android.R.attr.orientation)

    @JvmField
    var flags = BooleanArray(3)

    @JvmField
    val EMPTY = Marker("EMPTY")

    @JvmField
    val OFFER_SUCCESS = Marker("OFFER_SUCCESS")

    @JvmField
    val OFFER_FAILED = Marker("OFFER_FAILED")

    @JvmField
    val POLL_FAILED = Marker("POLL_FAILED")

    @JvmField
    val ENQUEUE_FAILED = Marker("ENQUEUE_FAILED")

    @JvmField
    val ON_CLOSE_HANDLER_INVOKED = Marker("ON_CLOSE_HANDLER_INVOKED")

    @JvmField
    val NO_VALUE = Marker("NO_VALUE")

    @JvmStatic
    fun <T> createEventFlow(): MutableSharedFlow<T> {
        // With no replay, no extra buffer and SUSPEND, emit waits until every current collector
        // has taken the value, and a value emitted with no collectors is dropped.
        return MutableSharedFlow<T>(0, 0, BufferOverflow.SUSPEND)
    }

    /** Pins the widget to the container's edges on each axis where it matches its parent. */
    @JvmStatic
    fun resolveMatchParent(container: ConstraintWidgetContainer, system: LinearSystem, widget: ConstraintWidget) {
        // Both resolutions start at -1, so an axis that the checks below skip stays unresolved.
        widget.mHorizontalResolution = -1
        widget.mVerticalResolution = -1
        // Handled only when the container does not wrap its content and the widget matches its
        // parent; e.g. margins of 8 and 12 in a container 300 wide give left 8, right 288 and
        // width 280.
        if (container.mListDimensionBehaviors[0] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[0] == DimensionBehaviour.MATCH_PARENT) {
            val left = widget.mLeft.mMargin
            val right = container.width - widget.mRight.mMargin
            system.createObjectVariable(widget.mLeft)
            system.createObjectVariable(widget.mRight)
            // Both edges are fixed in the solver as constants, so solving cannot move them.
            system.addEquality(widget.mLeft.solverVariable, left)
            system.addEquality(widget.mRight.solverVariable, right)
            widget.mHorizontalResolution = 2
            widget.x = left
            val width = right - left
            widget.width = width
            val minWidth = widget.minWidth
            // The minimum width replaces a smaller computed width, but the solver's right edge
            // stays at the margin-based value.
            if (width < minWidth) {
                widget.width = minWidth
            }
        }
        if (container.mListDimensionBehaviors[1] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[1] == DimensionBehaviour.MATCH_PARENT) {
            val top = widget.mTop.mMargin
            val bottom = container.height - widget.mBottom.mMargin
            system.createObjectVariable(widget.mTop)
            system.createObjectVariable(widget.mBottom)
            system.addEquality(widget.mTop.solverVariable, top)
            system.addEquality(widget.mBottom.solverVariable, bottom)
            // The baseline is pinned at baselineDistance below the top only when the widget has a
            // positive baseline or is GONE.
            if (widget.baselineDistance > 0 || widget.visibility == ConstraintWidget.GONE) {
                system.createObjectVariable(widget.mBaseline)
                system.addEquality(widget.mBaseline.solverVariable, widget.baselineDistance + top)
            }
            widget.mVerticalResolution = 2
            widget.y = top
            val height = bottom - top
            widget.height = height
            val minHeight = widget.minHeight
            if (height < minHeight) {
                widget.height = minHeight
            }
        }
    }

    @JvmStatic
    fun hasFlag(value: Int, flag: Int): Boolean {
        // True only when every bit of flag is set in value; e.g. value 6 with flag 2 gives true,
        // with flag 3 gives false, and flag 0 always gives true.
        return (value and flag) == flag
    }

    override fun onRewardedVideoAdRewarded(placement: Placement) {
        listener?.onRewardedVideoAdRewarded()
    }

    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError) {
        listener?.onRewardedVideoAdShowFailed()
    }

    override fun onRewardedVideoAdOpened() {
        listener?.onRewardedVideoAdOpened()
    }

    override fun onRewardedVideoAdClosed() {
        listener?.onRewardedVideoAdClosed()
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {

    }

    override fun onRewardedVideoAdStarted() {

    }

    override fun onRewardedVideoAdEnded() {

    }

    override fun onRewardedVideoAdClicked(placement: Placement) {
        listener?.onRewardedVideoAdClicked()
    }

}
