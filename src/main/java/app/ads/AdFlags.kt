package app.ads

/** Reasons not to show ads; any one that is set keeps ads from loading or showing. */
object AdFlags {
    /** Ads switched off for this run; cleared when the splash screen starts the ad SDK. */
    @JvmField
    var adsDisabled = false

    /** Ads held back where the user is found to be in Iran (locale or IP country). */
    @JvmField
    var adsSuspended = false

    /** Premium users see no ads. */
    @JvmField
    var adsBlocked = false
}
