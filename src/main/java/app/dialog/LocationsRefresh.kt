package app.dialog

internal suspend fun VpnLocationsDialog.refreshLocations() {
    loadLocations()
    // The swipe spinner is cleared only once loadLocations has returned.
    getBinding().swipeRefresh.isRefreshing = false

}
