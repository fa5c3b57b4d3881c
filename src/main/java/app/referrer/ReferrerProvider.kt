/*
 * Turns the callback-based install referrer client into a suspend call that resumes once, with the
 * referrer or an empty string.
 */
package app.referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object ReferrerProvider {

    /**
     * The Play install referrer of this install, or "" when the service cannot give one.
     */
    suspend fun getReferrer(context: Context): String = suspendCancellableCoroutine { cont ->
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // runCatching turns an exception while reading the details into an empty
                    // referrer instead of a failure.
                    runCatching { client.installReferrer.installReferrer }.getOrNull().orEmpty()
                } else ""
                // The connection is ended once the value is read, before the caller resumes.
                client.endConnection()
                // The isActive check stops a second resume after cancellation or an earlier
                // disconnect callback, which would otherwise throw.
                if (cont.isActive) cont.resume(referrer)
            }

            override fun onInstallReferrerServiceDisconnected() {
                // A lost service connection yields an empty referrer rather than leaving the
                // caller suspended.
                if (cont.isActive) cont.resume("")
            }
        })
    }
}
