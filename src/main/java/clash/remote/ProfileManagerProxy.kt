/*
 * Turns each profile-manager call into one suspending binder transaction: arguments go into a
 * fresh request parcel behind the interface token, the call is sent with a fixed transaction code,
 * and any result is read back from the reply parcel. Codes 1 through 11, together with the order
 * of the writes, must match what the receiving side reads, because parcels carry no field names.
 * No state is kept between calls except the binder itself.
 */
package clash.remote

import android.os.IBinder
import android.os.Parcel
import app.profile.Profile
import ipc.suspendTransact
import java.util.UUID

// Client side of the remote profile manager: every call writes the interface
// token and its arguments, then runs a suspending binder transaction.
class ProfileManagerProxy(private val binder: IBinder) : IProfileManager {

    override suspend fun create(type: Profile.ProfileType, name: String, source: String): UUID {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            // The enum is sent by its ordinal, so reordering or inserting ProfileType constants
            // changes the number the other side decodes; the first constant goes out as 0.
            data.writeInt(type.ordinal)
            data.writeString(name)
            data.writeString(source)
            binder.suspendTransact(1, data, reply)
            // readException must come before the UUID is read, because it consumes the reply
            // header and rethrows a remote failure here, so a failed call never reaches the cast.
            reply.readException()
            return reply.readSerializable() as UUID
        } finally {
            // Recycling in finally returns both parcels to the pool even when the transaction or
            // readException throws, so neither parcel may be used after this block.
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun clone(uuid: UUID): UUID {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            data.writeSerializable(uuid)
            binder.suspendTransact(2, data, reply)
            reply.readException()
            return reply.readSerializable() as UUID
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun delete(uuid: UUID) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            data.writeSerializable(uuid)
            binder.suspendTransact(5, data, reply)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun setActive(profile: Profile) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            // The profile is written directly with flags 0 and no presence int in front of it,
            // unlike the nullable replies of the queries, so the receiver must read it
            // unconditionally.
            profile.writeToParcel(data, 0)
            binder.suspendTransact(11, data, reply)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun queryByUUID(uuid: UUID): Profile? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            data.writeSerializable(uuid)
            binder.suspendTransact(8, data, reply)
            reply.readException()
            // A nonzero int means a profile follows; 0 yields null without reading anything
            // further from the reply.
            return if (reply.readInt() != 0) Profile.CREATOR.createFromParcel(reply) else null
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun queryAll(): List<Profile> {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            binder.suspendTransact(9, data, reply)
            reply.readException()
            // The reply holds a count followed by that many profiles, and each createFromParcel
            // moves past one profile; a count of 0 gives an empty list.
            val size = reply.readInt()
            return ArrayList<Profile>(size).apply {
                repeat(size) {
                    add(Profile.CREATOR.createFromParcel(reply))
                }
            }
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun queryActive(): Profile? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            binder.suspendTransact(10, data, reply)
            reply.readException()
            return if (reply.readInt() != 0) Profile.CREATOR.createFromParcel(reply) else null
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun commit(uuid: UUID, callback: ProfileCallback?) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            data.writeSerializable(uuid)
            // The flag lets the receiver tell a missing callback apart: 1 is followed by a binder,
            // while 0 stands alone.
            if (callback != null) {
                data.writeInt(1)
                // writeStrongBinder accepts only an IBinder, so a callback that already is one
                // goes out as is and any other implementation is wrapped in CallbackBinder first.
                data.writeStrongBinder(
                    callback as? IBinder ?: CallbackBinder(callback)
                )
            } else {
                data.writeInt(0)
            }
            binder.suspendTransact(3, data, reply)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun release(uuid: UUID) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            data.writeSerializable(uuid)
            binder.suspendTransact(4, data, reply)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun patch(uuid: UUID, name: String, source: String, interval: Long) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            // The arguments go out as UUID, name, source, then interval, and this order is the
            // whole contract; swapping name and source would still compile but land them in the
            // wrong fields.
            data.writeSerializable(uuid)
            data.writeString(name)
            data.writeString(source)
            data.writeLong(interval)
            binder.suspendTransact(6, data, reply)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun update(uuid: UUID) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IProfileManager")
            data.writeSerializable(uuid)
            binder.suspendTransact(7, data, reply)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

}
