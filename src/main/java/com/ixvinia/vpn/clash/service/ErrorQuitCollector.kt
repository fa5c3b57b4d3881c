/*
 * Stores each error event and copies its message to the service's reason, always returning true.
 */
package com.ixvinia.vpn.clash.service

import module.ErrorModule

class ErrorQuitCollector(
    private val service: TunService
) {
    var result: ErrorModule.Event? = null

    suspend fun collect(value: ErrorModule.Event): Boolean {
        result = value
        service.reason = value.message
        return true
    }
}
