package com.ixvinia.vpn.clash.service

import kotlinx.coroutines.channels.Channel

/**
 * Receives the changes of the active profile that a running core has to load.
 */
class ProfileReceiver private constructor() {
    companion object {
        val changes = Channel<Unit>(Channel.CONFLATED)

        fun notifyChanged() {
            changes.trySend(Unit)
        }

        /**
         * Drops a change not yet received, for a core that is about to load the active profile.
         */
        suspend fun reset() {
            changes.tryReceive()
        }
    }
}
