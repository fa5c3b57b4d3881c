package app.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import uh.l_2
import java.io.File

/**
 * Builds a POST to me/staging_resources with the image as the single "file" parameter, so each
 * Bundle is sized for one entry.
 */
object StagingResourceFactory {
    fun createStagingRequest(
        accessToken: AccessToken?,
        uri: Uri,
        callback: GraphRequest.Callback?,
    ): GraphRequest {
        val httpMethod: HttpMethod = HttpMethod.POST
        val path: String? = uri.path
        // A Uri that fails this check and also the content check below throws FacebookException,
        // and no request is built.
        if (!l_2.u("file", uri.scheme) || path == null) {
            if (!l_2.u("content", uri.scheme)) {
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
            val stagingResource: GraphRequest.ParcelableResourceWithMimeType<Uri> =
                GraphRequest.ParcelableResourceWithMimeType(uri)
            val params: Bundle = Bundle(1)
            params.putParcelable("file", stagingResource)
            return GraphRequest(
                accessToken,
                "me/staging_resources",
                params,
                httpMethod,
                callback
            )
        }
        // The file is opened now, so a missing path throws before any request exists.
        val stagingResource: GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor> =
            GraphRequest.ParcelableResourceWithMimeType(ParcelFileDescriptor.open(File(path), 268435456))
        val params: Bundle = Bundle(1)
        params.putParcelable("file", stagingResource)
        return GraphRequest(
            accessToken, "me/staging_resources", params, httpMethod, callback
        )
    }
}
