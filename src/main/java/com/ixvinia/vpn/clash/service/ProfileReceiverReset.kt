package com.ixvinia.vpn.clash.service

import kotlin.coroutines.Continuation

class ProfileReceiverReset(
    private val receiver: ProfileReceiver.Companion
) {
    var continuation: Continuation<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Stores the result and flags the label as resumed before delegating to receiver.reset.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a call that resumes this continuation.
        this.label = label or (1 shl 31)
        return receiver.reset()
    }
}
