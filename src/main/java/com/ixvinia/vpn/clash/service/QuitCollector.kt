/*
 * Keeps the latest configuration event and copies its message into the service's reason, returning
 * true each time.
 */
package com.ixvinia.vpn.clash.service

import module.ConfigurationModule

class QuitCollector(
    private val service: TunService
) {
    var result: ConfigurationModule.Event? = null

    suspend fun collect(value: ConfigurationModule.Event): Boolean {
        result = value
        service.reason = value.message
        return true
    }
}
