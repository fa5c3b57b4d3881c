package com.ironsource.environment.a

import com.ironsource.mediationsdk.r_2
import org.json.JSONException
import org.json.JSONObject

class b_2 {

    private val mAuctionKeyList: ArrayList<String>
    private val mGlobalDataReader: r_2

    init {
        // The constructor copies the key list, so this instance holds its own copy.
        mAuctionKeyList = ArrayList(a_2().a)
        mGlobalDataReader = r_2()
    }

    @Throws(JSONException::class)
    fun a(): JSONObject {
        val auctionData = mGlobalDataReader.a(mAuctionKeyList)
        // "md" is replaced only when the helper returns non-null. Otherwise the original entry, or
        // its absence, stays.
        val mediationData = com.ironsource.environment.c.b_2.a(auctionData.optJSONObject("md"))
        if (mediationData != null) {
            auctionData.put("md", mediationData)
        }

        return auctionData

    }
}
