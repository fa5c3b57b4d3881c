package app.fragment

/**
 * Taps ivConnect in code. It is posted from initView so it runs after setup.
 */
class AutoConnectClick(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        fragment.requireBinding().ivConnect.performClick()
    }
}
