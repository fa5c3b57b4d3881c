package com.ironsource.environment.d

class a_2 {
    /**
     * Same shape as environment.b's list, with a second key added.
     */
    val a = listOf("asid", "lat")
}
