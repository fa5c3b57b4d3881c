/*
 * Shows a connection-success dialog with styled ad and premium prompts and a countdown of the time
 * left before automatic disconnect. onViewBound builds the spanned texts and renders the countdown
 * once. If AutoDisconnectTimer says a disconnect is scheduled, it also posts CountdownRunnable on
 * a main-looper handler. The runnable redraws the label every second and reposts itself while
 * remaining millis are positive. onDestroyView removes every pending callback from the handler so
 * no update runs against a released view binding.
 */
package app.dialog

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.text.buildSpannedString
import app.loading.LoadingDialogController
import app.vpn.utils.AutoDisconnectTimer
import com.ixvinia.vpn.R
import ui.binding.BindingFragment
import ui.statusbar.FragmentStatusBarDefault
import ui.statusbar.FragmentStatusBarStyle
import app.databinding.DialogConnectSuccessBinding

class ConnectSuccessDialog :
    BindingFragment<DialogConnectSuccessBinding>(R.layout.dialog_connect_success) {

    private val progress = LoadingDialogController()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single runnable instance is reused, so each post reschedules the same task rather than
     * stacking new ones.
     */
    private val countdownTask = CountdownRunnable()

    inner class ClickListener
    {
        fun dialog() = this@ConnectSuccessDialog
    }

    override fun onViewBound(view: View) {
        progress.registerLifecycle(childFragmentManager, viewLifecycleOwner)
        binding.handler = ClickListener()

        val text = buildSpannedString {
            append(getString(R.string.watch_1_ad))
            // Records where the bold part begins, so only the appended add_15_min text gets the
            // bold span.
            val start = length
            append(getString(R.string.add_15_min))
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.playAdText.text = text

        val text2 = buildSpannedString {
            var start = length
            append(getString(R.string.upgrade_to_premium))
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            append("\n")

            start = length
            append(getString(R.string.get_unlimited_time_no_ads))
            setSpan(
                AbsoluteSizeSpan((14 * resources.displayMetrics.density).toInt()),
                start,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.premiumText.text = text2

        // Draws the label right away so it is not blank during the first second before the
        // runnable fires.
        updateCountdown()
        if (AutoDisconnectTimer.shouldScheduleDisconnect()) {
            handler.postDelayed(countdownTask, 1000)
        }
    }

    override fun initStatusBarStyles() {
        addStatusBarStyle(FragmentStatusBarStyle())
        addStatusBarStyle(FragmentStatusBarDefault())
    }

    private fun updateCountdown() {
        // When no disconnect is scheduled, the label shows the literal "unlimited time" instead of
        // a clock.
        val timeStr = if (AutoDisconnectTimer.shouldScheduleDisconnect()) {
            // Splits the remaining time into zero-padded h:m:s. For example, 3725000 ms gives 3725
            // s, then 62 min 5 s, then 1 h 2 min, shown as 01:02:05.
            var seconds = AutoDisconnectTimer.getRemainingMillis() / 1000
            var minutes = 0L
            var hours = 0L
            if (seconds >= 60) {
                minutes = seconds / 60;
                seconds %= 60;
            }

            if (minutes >= 60) {
                hours = minutes / 60;
                minutes %= 60;
            }
            "${
                if (hours < 10) {
                    "0$hours"
                } else {
                    hours
                }
            }:${
                if (minutes < 10) {
                    "0$minutes"
                } else {
                    minutes
                }
            }:${
                if (seconds < 10) {
                    "0$seconds"
                } else {
                    seconds
                }
            }"
        } else {
            "unlimited time"
        }
        // The formatted clock or the fallback text is inserted into the available_time_15_00
        // format string.
        binding.timeButton.text =
            getString(R.string.available_time_15_00, timeStr)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    private inner class CountdownRunnable : Runnable {
        override fun run() {
            updateCountdown()
            // Stops reposting once the time runs out, but the last run has already drawn the final
            // value.
            if (AutoDisconnectTimer.getRemainingMillis() > 0) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun getThemeResId(): Int {
        return R.style.CommonDialogStyle
    }

}
