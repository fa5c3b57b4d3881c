/*
 * Opens a content URI read-only through the app's content resolver and returns the raw file
 * descriptor number.
 */
package com.github.kr328.clash.core.bridge

import androidx.annotation.Keep

import android.net.Uri

import java.io.FileNotFoundException

import core.AppComponents

@Keep
object Content {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun open(url: String): Int {
        val uri = Uri.parse(url)

        if (uri.scheme != "content") {
            throw UnsupportedOperationException("Unsupported scheme ${uri.scheme}")
        }

        val fd = AppComponents.application.contentResolver.openFileDescriptor(uri, "r")
            ?: throw FileNotFoundException("$uri not found")

        // detachFd hands ownership of the descriptor to the caller, who must close it.
        return fd.detachFd()
    }
}
