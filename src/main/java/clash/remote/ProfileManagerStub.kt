/*
 * Serves IProfileManager calls that arrive over Binder. onTransact checks the descriptor and reads
 * each code's arguments from the request. It then passes SuspendBridge.execute a block that calls
 * the suspending manager method and writes the reply. Every reply starts with writeNoException,
 * and a nullable profile is written as a 0 or 1 flag followed by the parcelled profile.
 */
package clash.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import app.profile.Profile
import ipc.SuspendBridge
import java.util.UUID

/**
 * Binder endpoint of the profile manager; its codes match ProfileManagerProxy's.
 */
class ProfileManagerStub(private val manager: IProfileManager) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // FIRST_CALL_TRANSACTION is 1, so codes outside 1..11 go to Binder's default handling.
        if (code !in IBinder.FIRST_CALL_TRANSACTION..11) return super.onTransact(code, data, reply, flags)
        // Every code here writes a reply, so a call without a reply parcel returns false.
        if (reply == null) return false
        data.enforceInterface(DESCRIPTOR)
        when (code) {
            1 -> {
                // The type arrives as its ordinal, and an out-of-range value throws.
                val type = Profile.ProfileType.values()[data.readInt()]
                val name = data.readString()!!
                val source = data.readString()!!
                SuspendBridge.execute(data, reply) { it.writeNoException(); it.writeSerializable(manager.create(type, name, source)) }
            }
            2 -> {
                val uuid = data.readSerializable() as UUID
                SuspendBridge.execute(data, reply) { it.writeNoException(); it.writeSerializable(manager.clone(uuid)) }
            }
            3 -> {
                val uuid = data.readSerializable() as UUID
                // An int flag tells whether a callback binder follows; 0 means commit gets no
                // callback.
                val callback = if (data.readInt() != 0) CallbackBinder.proxy(data.readStrongBinder()) else null
                SuspendBridge.execute(data, reply) { manager.commit(uuid, callback); it.writeNoException() }
            }
            // Release, delete and update all take a single UUID; the inner when picks the call,
            // with 7 as update.
            4, 5, 7 -> {
                val uuid = data.readSerializable() as UUID
                SuspendBridge.execute(data, reply) {
                    when (code) {
                        4 -> manager.release(uuid)
                        5 -> manager.delete(uuid)
                        else -> manager.update(uuid)
                    }
                    it.writeNoException()
                }
            }
            6 -> {
                val uuid = data.readSerializable() as UUID
                val name = data.readString()!!
                val source = data.readString()!!
                val interval = data.readLong()
                SuspendBridge.execute(data, reply) { manager.patch(uuid, name, source, interval); it.writeNoException() }
            }
            8, 10 -> {
                // Code 8 queries by UUID and code 10 the active profile; both reply 0 for none, or
                // 1 followed by the profile.
                val uuid = if (code == 8) data.readSerializable() as UUID else null
                SuspendBridge.execute(data, reply) {
                    val profile = if (uuid != null) manager.queryByUUID(uuid) else manager.queryActive()
                    it.writeNoException()
                    if (profile == null) it.writeInt(0) else {
                        it.writeInt(1)
                        profile.writeToParcel(it, 0)
                    }
                }
            }
            9 -> SuspendBridge.execute(data, reply) {
                val all = manager.queryAll()
                it.writeNoException()
                // The count is written first so the reader knows how many profiles follow.
                it.writeInt(all.size)
                all.forEach { profile -> profile.writeToParcel(it, 0) }
            }
            11 -> {
                // The profile is read straight from the request, with no presence flag before it.
                val profile = Profile.CREATOR.createFromParcel(data)
                SuspendBridge.execute(data, reply) { manager.setActive(profile); it.writeNoException() }
            }
        }
        return true
    }

    override fun getInterfaceDescriptor(): String = DESCRIPTOR

    companion object {
        const val DESCRIPTOR = "com.ixvinia.vpn.clash.service.remote.IProfileManager"
    }
}
