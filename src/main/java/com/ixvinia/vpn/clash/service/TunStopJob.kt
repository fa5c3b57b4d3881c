/*
 * Signals the module channel with Unit, and only after that send returns stops the service.
 */
package com.ixvinia.vpn.clash.service

import module.TunModule

class TunStopJob(
    private val module: TunModule,
    private val service: TunService
) {
    suspend fun run() {
        module.channel.send(Unit)
        service.stopSelf()
    }
}
