package com.pelleza.internal

import android.content.Intent
import android.net.Uri

/** Drives the flow shown by a [BaseLinkActivity]; the activity creates it, then its view, and hands both over. */
internal interface LinkController {
    /** Takes the activity and the intent that started it (which carries the link arguments). */
    fun attach(activity: BaseLinkActivity, intent: Intent)

    /** Takes the view the activity created for this controller. */
    fun onViewCreated(view: LinkView)

    /** Takes the redirect [uri] that an app launched outside the flow (a bank's app, the browser) returned with. */
    fun onRedirect(uri: Uri)

    /** The activity is going away: lets go of it and of the view. */
    fun detach()
}
