package app.zelle.presenter

import android.content.Context

/**
 * Opens the Zelle activity screen, on its first tab or on a given tab; backToRtpActivity makes its
 * back action return to the request-to-pay screen.
 */
interface RtpResponseMapper {
    fun startZelleActivity(context: Context, backToRtpActivity: Boolean)

    fun startZelleActivityAt(context: Context, backToRtpActivity: Boolean, index: Int)
}
