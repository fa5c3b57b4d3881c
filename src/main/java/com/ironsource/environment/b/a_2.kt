package com.ironsource.environment.b

/**
 * Single key; b_2 copies this list before passing it on.
 */
class a_2 {
    val a = listOf("asid")
}
