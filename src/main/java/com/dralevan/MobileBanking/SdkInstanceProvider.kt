/*
 * Hands out whatever AnalyticsTracker.getInstance() returns, on every call.
 */
package com.dralevan.MobileBanking

import app.tracking2.AnalyticsTracker

class SdkInstanceProvider {

    fun getSdkInstance(): AnalyticsTracker {
        return AnalyticsTracker.getInstance()
    }
}
