// Stand-in for IronSource's banner size.
package com.ironsource.mediationsdk

class ISBannerSize private constructor() {
    companion object {
        @JvmField
        val BANNER = ISBannerSize()
    }
}
