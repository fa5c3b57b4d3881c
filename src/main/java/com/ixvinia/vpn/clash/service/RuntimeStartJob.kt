package com.ixvinia.vpn.clash.service

import module.SignalModule

class RuntimeStartJob(
    private val module: SignalModule,
    private val service: TunService
) {
    /**
     * The channel call always runs before stopSelf, never after it.
     */
    suspend fun run() {
        module.channel.send(Unit)
        service.stopSelf()
    }
}
