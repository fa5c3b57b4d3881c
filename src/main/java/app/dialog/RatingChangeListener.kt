package app.dialog

import android.os.Bundle
import android.widget.RatingBar
import app.analytics.AnalyticsTracker
import app.prefs.VpnPrefs
import app.util.ContextUtils

/**
 * A user rating on the connection report: five stars lead to the store page and stop asking,
 * fewer stars lead to feedback. The report closes either way.
 */
class RatingChangeListener(
    private val ratingBar: RatingBar,
    private val dialog: ConnectionReportDialog
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        if (!fromUser) return
        AnalyticsTracker.logEvent("connection_report_rating", Bundle().also(ReportBundleInitializer(rating)))
        val context = ratingBar.context
        if (rating >= ratingBar.numStars) {
            VpnPrefs.userRating5 = true
            ContextUtils.openStorePage(context, context.packageName)
        } else {
            ContextUtils.openFeedback(context)
        }
        dialog.dismissAllowingStateLoss()
    }
}
