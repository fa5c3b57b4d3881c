// Stand-in for IronSource's integration check, which only logs.
package com.ironsource.mediationsdk.integration

import android.content.Context

object IntegrationHelper {
    @JvmStatic
    fun validateIntegration(context: Context) = Unit
}
