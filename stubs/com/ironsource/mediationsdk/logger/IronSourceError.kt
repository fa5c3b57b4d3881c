// Stand-in for IronSource's error report.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String) {
    companion object {
        const val ERROR_CODE_NO_ADS_TO_SHOW = 509
    }
}
