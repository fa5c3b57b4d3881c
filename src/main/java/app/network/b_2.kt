package app.network

import com.ironsource.mediationsdk.r_2
import org.json.JSONObject

class b_2 {

    val a = a_2.a()

    init {
        r_2()
    }

    fun a(): JSONObject {
        return a(r_2.a(a))
    }

    companion object {

        /**
         * Token is changed in place; md stays as is when the helper returns null.
         */
        fun a(token: JSONObject): JSONObject {
            val metadata = com.ironsource.environment.c.b_2.a(token.optJSONObject(MD))
            metadata?.let {
                token.put(MD, metadata)
            }
            return token
        }

        private const val MD = "md"
    }
}
