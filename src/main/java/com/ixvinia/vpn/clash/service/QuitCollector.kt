package com.ixvinia.vpn.clash.service

import module.FailureModule

class QuitCollector(
    private val service: TunService
) {
    var result: FailureModule.Event? = null

    /**
     * Keeps the event and copies its message into service.reason, always returning true.
     */
    suspend fun collect(value: FailureModule.Event): Boolean {
        result = value
        service.reason = value.message
        return true
    }
}
