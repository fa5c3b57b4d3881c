/*
 * Filters the split-tunnel activity's installed-app list by a text query and sends the result to
 * its adapter. The list is built on the IO dispatcher, then handed to updateList after the await.
 */
package app.screens

import com.telmevik.main.activity.SplitTunnelActivity
import app.util.updateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.Locale
import app.model.AppInfo

class AppSearch(
    private val query: CharSequence?,
    private val activity: SplitTunnelActivity,
) {

    suspend fun search(scope: CoroutineScope) {
        val lowerQuery = query.toString().lowercase(Locale.getDefault())
        // The loader reads activity.mApps off the caller's thread. Await suspends until the list
        // is ready.
        val list = scope.async(Dispatchers.IO) {
            AppListLoader(activity, lowerQuery).load()
        }.await()
        val adapter = activity.mAppInfoAdapter
        adapter.updateList(adapter::apps, list)
    }

    private class AppListLoader(
        private val activity: SplitTunnelActivity,
        private val query: String,
    ) {
        fun load(): List<AppInfo> {
            // mApps is lateinit: before it is set there is nothing to search
            val apps = try {
                activity.mApps
            } catch (e: UninitializedPropertyAccessException) {
                return ArrayList()
            }
            // A blank query returns the activity's own list, not a copy.
            return if (query.isBlank()) apps
            else apps.asSequence().filter(AppNameMatcher(query)).toList()
        }

        private class AppNameMatcher(private val query: String) : (AppInfo) -> Boolean {
            /**
             * The match ignores case and checks the label or the package name. For example, "map"
             * matches the label "Maps" or a package such as "x.map.y".
             */
            override fun invoke(app: AppInfo): Boolean = app.label.contains(query, true) || app.packageName.contains(query, true)
        }
    }
}
