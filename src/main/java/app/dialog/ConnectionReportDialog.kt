/*
 * Fills a post-connection report dialog from VpnStore's current server, child server and node and
 * from BandwidthStats. It also wires the rating bar to a RatingChangeListener that receives the
 * bar and this dialog.
 */
package app.dialog

import android.view.View

import app.databinding.DialogConnectionReportBinding
import app.prefs.VpnPrefs
import app.vpn.utils.BandwidthStats
import com.ixvinia.vpn.R
import data.store.VpnStore
import ui.binding.BindingFragment
import ui.statusbar.FragmentStatusBarDefault
import ui.statusbar.FragmentStatusBarStyle

import kotlin.random.Random

class ConnectionReportDialog :
    BindingFragment<DialogConnectionReportBinding>(R.layout.dialog_connection_report) {

    companion object {
    }

    override fun onViewBound(view: View) {
        binding.setDialog(this)
        binding.server = VpnStore.curServer
        binding.childServer = VpnStore.curChildServer
        binding.node = VpnStore.curNodeEntity
        binding.setBandwidth(BandwidthStats.lastBandwidth.toString())
        // blockCount is a clock-seeded random number in [0, elapsed seconds since
        // startTimeMillis); for example, 90 s elapsed gives 0 to 89. A zero or negative elapsed
        // time yields 0, which also keeps nextInt from getting a non-positive bound.
        binding.blockCount = if (((System.currentTimeMillis() - BandwidthStats.startTimeMillis) / 1000).toInt() <= 0) {
            0
        } else {
            Random(System.currentTimeMillis()).nextInt(((System.currentTimeMillis() - BandwidthStats.startTimeMillis) / 1000).toInt())
        }
        binding.ratingBar.onRatingBarChangeListener =
            RatingChangeListener(binding.ratingBar, this)
        // connected is false once VpnPrefs records a 5-star user rating.
        binding.connected = !VpnPrefs.userRating5
    }

    override fun initStatusBarStyles() {
        addStatusBarStyle(FragmentStatusBarStyle())
        addStatusBarStyle(FragmentStatusBarDefault())
    }

    override fun getThemeResId(): Int {
        return R.style.ConnectionReportDialogStyle
    }
}
