/*
 * Exposes an IClashManager implementation to other processes through Android Binder. A caller's
 * transaction code selects a branch in onTransact, which checks the interface token, reads the
 * arguments from the data parcel in a fixed order and calls the matching override. Each override
 * forwards to the wrapped manager. The result is written to the reply parcel after the
 * no-exception marker. The two suspend operations are handed to SuspendBridge together with both
 * parcels instead of being answered inline.
 */
package clash.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import core.model.ClashCommand
import core.model.ClashProfile
import core.model.ClashState
import core.model.ProxyGroup
import core.model.ProxySort
import core.model.SlotConfig
import core.model.TrafficInfo
import ipc.SuspendBridge
import slots.ClashSlots

/**
 * Acts both as the Binder object and as an IClashManager, so the branches in onTransact call this
 * class's own overrides, which pass each call to manager.
 */
class ClashManagerStub(val manager: IClashManager) : Binder(), IClashManager {

    /**
     * Transaction codes are consecutive from FIRST_CALL_TRANSACTION, for example getSlot is
     * FIRST_CALL_TRANSACTION + 9, and the calling side must send the same numbers; the descriptor
     * is the token checked by enforceInterface.
     */
    companion object {
        internal const val TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION
        internal const val TRANSACTION_getUptime = TRANSACTION_getStatus + 1
        internal const val TRANSACTION_getProxyNames = TRANSACTION_getStatus + 2
        internal const val TRANSACTION_getProxies = TRANSACTION_getStatus + 3
        internal const val TRANSACTION_getTraffic = TRANSACTION_getStatus + 4
        internal const val TRANSACTION_getProfile = TRANSACTION_getStatus + 5
        internal const val TRANSACTION_matchRule = TRANSACTION_getStatus + 6
        internal const val TRANSACTION_applyConfig = TRANSACTION_getStatus + 7
        internal const val TRANSACTION_sendCommand = TRANSACTION_getStatus + 8
        internal const val TRANSACTION_getSlot = TRANSACTION_getStatus + 9
        internal const val TRANSACTION_setSlot = TRANSACTION_getStatus + 10
        internal const val TRANSACTION_clearSlot = TRANSACTION_getStatus + 11
        internal const val TRANSACTION_registerListener = TRANSACTION_getStatus + 12
        internal const val DESCRIPTOR = "com.ixvinia.vpn.clash.service.remote.IClashManager"
    }

    /**
     * Every handled code returns false when reply is null, so no branch runs without a parcel to
     * answer into; codes not matched fall through to Binder's own handling.
     */
    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            TRANSACTION_getStatus -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val status = getStatus()
                // The no-exception marker must come before the payload, because the reading side
                // checks it first and then reads the result in the same order it was written.
                reply.writeNoException()
                status.writeToParcel(reply, 0)
                return true
            }
            TRANSACTION_getUptime -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val uptime = getUptime()
                reply.writeNoException()
                reply.writeLong(uptime)
                return true
            }
            TRANSACTION_getTraffic -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val traffic = getTraffic()
                reply.writeNoException()
                traffic.writeToParcel(reply, 0)
                return true
            }
            TRANSACTION_getProxyNames -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // Booleans travel as ints, where any nonzero value means true.
                val includeGroups = data.readInt() != 0
                val names = getProxyNames(includeGroups)
                reply.writeNoException()
                // The count is written before the strings so the reader knows how many to read; an
                // empty list sends just 0.
                reply.writeInt(names.size)
                names.forEach { reply.writeString(it) }
                return true
            }
            TRANSACTION_getProxies -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val group = data.readString()!!
                // The int is the enum ordinal, so both sides must declare ProxySort's constants in
                // the same order.
                val sort = ProxySort.values()[data.readInt()]
                val groups = getProxies(group, sort)
                reply.writeNoException()
                groups.writeToParcel(reply, 0)
                return true
            }
            TRANSACTION_getProfile -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val profile = getProfile()
                reply.writeNoException()
                profile.writeToParcel(reply, 0)
                return true
            }
            TRANSACTION_matchRule -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val packageName = data.readString()!!
                val currentRule = data.readString()!!
                val matched = matchRule(packageName, currentRule)
                reply.writeNoException()
                // The match result goes back as 1 or 0.
                reply.writeInt(if (matched) 1 else 0)
                return true
            }
            TRANSACTION_registerListener -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)

                // A leading int flag tells whether a binder follows; a flag of 0 leaves listener
                // null, and null is passed on to registerListener.
                var listener: ClashListener? = null
                if (data.readInt() != 0) {
                    val binder = data.readStrongBinder()!!
                    // A binder object that already implements ClashListener is used directly; any
                    // other binder is wrapped in ClashListenerProxy.
                    listener = when (binder) {
                        is ClashListener -> {
                            binder
                        }
                        else -> {
                            ClashListenerProxy(binder)
                        }
                    }
                }

                registerListener(listener)
                reply.writeNoException()
                return true
            }

            TRANSACTION_applyConfig -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // The path is read before the bridge takes over the parcels, so the caller must
                // write it first.
                val path = data.readString()!!
                // applyConfig suspends, so it runs inside the block given to
                // SuspendBridge.execute, and the success marker is written to the block's parcel
                // only after the call returns.
                SuspendBridge.execute(data, reply) {
                    applyConfig(path)
                    it.writeNoException()
                }
                return true
            }
            TRANSACTION_sendCommand -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // The command type is sent as an ordinal and is read before the payload string.
                val cmd = ClashCommand.ClashCommandType.values()[data.readInt()]
                val payload = data.readString()!!
                SuspendBridge.execute(data, reply) {
                    sendCommand(cmd, payload)
                    it.writeNoException()
                }
                return true
            }
            TRANSACTION_getSlot -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // Slot ids are sent as SlotId ordinals, the same way in getSlot, setSlot and
                // clearSlot.
                val slot = ClashSlots.SlotId.values()[data.readInt()]
                val config = getSlot(slot)
                reply.writeNoException()
                config.writeToParcel(reply, 0)
                return true
            }
            TRANSACTION_setSlot -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val slot = ClashSlots.SlotId.values()[data.readInt()]
                // The SlotConfig is read right after the slot ordinal, so the writer must send
                // them in that order.
                val config = SlotConfig.CREATOR.createFromParcel(data)
                setSlot(slot, config)
                reply.writeNoException()
                return true
            }
            TRANSACTION_clearSlot -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val slot = ClashSlots.SlotId.values()[data.readInt()]
                clearSlot(slot)
                reply.writeNoException()
                return true
            }
        }
        // Codes not handled above, such as Binder's built-in interface query, are handled by the
        // base class.
        return super.onTransact(code, data, reply, flags)
    }

    /**
     * Each override below passes its arguments unchanged to manager and returns its result, so
     * manager's behaviour is what remote callers see.
     */
    @Throws(RemoteException::class)
    override fun getStatus(): ClashState = manager.getStatus()

    @Throws(RemoteException::class)
    override fun clearSlot(slot: ClashSlots.SlotId) = manager.clearSlot(slot)

    @Throws(RemoteException::class)
    override fun getProfile(): ClashProfile = manager.getProfile()

    override suspend fun applyConfig(path: String) = manager.applyConfig(path)

    @Throws(RemoteException::class)
    override fun registerListener(callback: ClashListener?) = manager.registerListener(callback)

    @Throws(RemoteException::class)
    override fun matchRule(packageName: String, currentRule: String): Boolean =
        manager.matchRule(packageName, currentRule)

    override suspend fun sendCommand(cmd: ClashCommand.ClashCommandType, payload: String) =
        manager.sendCommand(cmd, payload)

    /**
     * Binder's default handling uses this when a caller asks for the interface name.
     */
    override fun getInterfaceDescriptor(): String = DESCRIPTOR

    @Throws(RemoteException::class)
    override fun getProxies(group: String, proxySort: ProxySort): ProxyGroup =
        manager.getProxies(group, proxySort)

    @Throws(RemoteException::class)
    override fun getUptime(): Long = manager.getUptime()

    @Throws(RemoteException::class)
    override fun getTraffic(): TrafficInfo = manager.getTraffic()

    @Throws(RemoteException::class)
    override fun getProxyNames(includeGroups: Boolean): List<String> = manager.getProxyNames(includeGroups)

    @Throws(RemoteException::class)
    override fun setSlot(slot: ClashSlots.SlotId, config: SlotConfig) = manager.setSlot(slot, config)

    @Throws(RemoteException::class)
    override fun getSlot(slot: ClashSlots.SlotId): SlotConfig = manager.getSlot(slot)
}
