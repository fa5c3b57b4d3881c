/*
 * Lifecycle observer tied to one banner layout. When its owner reaches ON_DESTROY, it destroys
 * that banner through IronSource and ignores every other lifecycle event.
 */
package com.ixvinia.vpn.ironsource

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout

class BannerLayoutListener(
    private val layout: IronSourceBannerLayout,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            IronSource.destroyBanner(layout)
        }
    }
}
