/*
 * Fills the split-tunnel app list. It reads the saved selected apps off the main thread, builds
 * the adapter around that set and attaches it to the list, then loads the apps on IO and pushes
 * them into the adapter.
 */
package app.screens

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AppInfoAdapter
import settings.VpnPreferences
import app.util.updateList
import com.telmevik.main.activity.SplitTunnelActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplitTunnelListSetup(
    private val activity: SplitTunnelActivity
) {
    suspend operator fun invoke() {
        with(activity) {
            val store = VpnPreferences(activity)
            mSelected = withContext(Dispatchers.IO) {
                store.splitTunnelApps.toSet()
            }
            mAppInfoAdapter = AppInfoAdapter(mSelected)
                .apply { onAppClick = { mSelected = it } }
            binding.list.apply {
                layoutManager =  LinearLayoutManager(activity)
                adapter = mAppInfoAdapter
            }
            mApps = withContext(Dispatchers.IO) { loadSplitTunnelApps(activity) }
            mAppInfoAdapter.updateList(mAppInfoAdapter::apps, mApps)
        }
    }
}
