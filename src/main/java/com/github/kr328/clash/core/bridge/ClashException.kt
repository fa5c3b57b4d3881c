/*
 * Message-only error type; since it extends IllegalArgumentException, any handler for that type
 * also catches it.
 */
package com.github.kr328.clash.core.bridge

import androidx.annotation.Keep

@Keep
class ClashException(msg: String) : IllegalArgumentException(msg)
