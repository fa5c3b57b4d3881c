/*
 * Reloads the location list, then stops the pull-to-refresh spinner once loading returns.
 */
package app.dialog

internal suspend fun VpnLocationsDialog.refreshLocations() {
    loadLocations()
    binding.refreshLayout.isRefreshing = false

}
