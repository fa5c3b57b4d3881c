/*
 * A Binder serving slices of a fixed Parcelable list. Code 10 reads a start and a count, then
 * replies with the slice length followed by each item written with the constructor's flags. Other
 * codes go to Binder.
 */
package app.misc

import android.os.Binder
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException

class ParcelableListBinder(
    private val list : List<Parcelable>,
    private val flags : Int
) : Binder() {

    @Throws(RemoteException::class)
    override fun onTransact(
        code: Int,
        data: Parcel,
        dst: Parcel?,
        flags: Int,
    ) : Boolean {
        when (code) {
            10 -> {
                val dst = dst ?: return false
                val size = list.size
                // Start is clamped to [0, size] and count to what remains, so size 5, start 3,
                // count 10 yields 2 items.
                val start = data.readInt().coerceIn(0, size)
                var end = start + data.readInt().coerceIn(0, size - start)
                if (end > size)
                    end = size
                dst.writeInt(end - start)
                for (idx in start until end) {
                    list[idx].writeToParcel(dst, this.flags)
                }
                return true
            }
        }
        return super.onTransact(code, data, dst, this.flags)
    }

}
