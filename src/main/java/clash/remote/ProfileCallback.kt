package clash.remote

/**
 * Told of each step while a pending profile is committed.
 */
fun interface ProfileCallback {
    fun onStep(step: String)
}
