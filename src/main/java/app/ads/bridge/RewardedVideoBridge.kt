package app.ads.bridge

import atomics.Marker

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

import flow.EventFlowImpl
import flow.MutableEventFlow

import overflow.OverflowPolicy

import solver.EquationSystem

import widgets.Widget
import widgets.WidgetContainer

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
    fun <T> createFlow(): MutableEventFlow<T> {
        val overflow = OverflowPolicy.SUSPEND
        return EventFlowImpl<T>(0, 0, overflow)
    }

    /** Pins the widget to the container's edges on each axis where it matches its parent. */
    @JvmStatic
    fun resolveMatchParent(container: WidgetContainer, system: EquationSystem, widget: Widget) {
        widget.horizontalResolution = -1
        widget.verticalResolution = -1
        if (container.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
            val left = widget.left.margin
            val right = container.currentWidth() - widget.right.margin
            val leftAnchor = widget.left
            leftAnchor.variable = system.createVariable(leftAnchor)
            val rightAnchor = widget.right
            rightAnchor.variable = system.createVariable(rightAnchor)
            system.addEquality(widget.left.variable, left)
            system.addEquality(widget.right.variable, right)
            widget.horizontalResolution = 2
            widget.x = left
            val width = right - left
            widget.width = width
            val minWidth = widget.minWidth
            if (width < minWidth) {
                widget.width = minWidth
            }
        }
        if (container.dimensionBehaviors[1] != 2 && widget.dimensionBehaviors[1] == 4) {
            val top = widget.top.margin
            val bottom = container.currentHeight() - widget.bottom.margin
            val topAnchor = widget.top
            topAnchor.variable = system.createVariable(topAnchor)
            val bottomAnchor = widget.bottom
            bottomAnchor.variable = system.createVariable(bottomAnchor)
            system.addEquality(widget.top.variable, top)
            system.addEquality(widget.bottom.variable, bottom)
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                val baselineAnchor = widget.baseline
                baselineAnchor.variable = system.createVariable(baselineAnchor)
                system.addEquality(widget.baseline.variable, widget.baselineDistance + top)
            }
            widget.verticalResolution = 2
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
