package com.ixvinia.vpn.clash.service

import module.QuitModule

class QuitCheck {
    /**
     * Accepts every quit event and never inspects the argument.
     */
    suspend fun check(event: QuitModule.Event): Boolean = true
}
