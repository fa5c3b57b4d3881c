/*
 * Accepts every close state; check always returns true, ignoring its argument.
 */
package com.ixvinia.vpn.clash.service

import app.clash.module.CloseModule

class QuitCheck {
    suspend fun check(event: CloseModule.CloseState): Boolean = true
}
