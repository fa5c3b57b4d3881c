/*
 * Declares the operations a Clash manager offers across processes, grouped as utilities, general
 * control, slots and proxies. ClashManagerStub both implements it and forwards to another instance
 * of it. Most methods are blocking and declare RemoteException, while applyConfig and sendCommand
 * are suspend functions.
 */
package clash.remote

import android.os.RemoteException
import core.model.ClashCommand
import core.model.ClashProfile
import core.model.ClashState
import core.model.ProxyGroup
import core.model.ProxySort
import core.model.SlotConfig
import core.model.TrafficInfo
import slots.ClashSlots

interface IClashManager {
    // utils
    @Throws(RemoteException::class)
    fun getUptime(): Long
    @Throws(RemoteException::class)
    fun matchRule(packageName: String, currentRule: String): Boolean
    @Throws(RemoteException::class)
    fun getTraffic(): TrafficInfo

    // general
    @Throws(RemoteException::class)
    fun getStatus(): ClashState
    /**
     * Suspending, so the stub answers it through SuspendBridge rather than inline.
     */
    suspend fun applyConfig(path: String)
    /**
     * Accepts null, which the stub passes when the caller's flag says no listener follows.
     */
    @Throws(RemoteException::class)
    fun registerListener(callback: ClashListener?)
    suspend fun sendCommand(cmd: ClashCommand.ClashCommandType, payload: String)

    // slots
    @Throws(RemoteException::class)
    fun setSlot(slot: ClashSlots.SlotId, config: SlotConfig)
    @Throws(RemoteException::class)
    fun getSlot(slot: ClashSlots.SlotId): SlotConfig
    @Throws(RemoteException::class)
    fun clearSlot(slot: ClashSlots.SlotId)

    // proxies
    @Throws(RemoteException::class)
    fun getProxyNames(includeGroups: Boolean): List<String>
    @Throws(RemoteException::class)
    fun getProxies(group: String, proxySort: ProxySort): ProxyGroup
    @Throws(RemoteException::class)
    fun getProfile(): ClashProfile
}
