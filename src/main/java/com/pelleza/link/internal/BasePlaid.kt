package com.pelleza.link.internal

import android.app.Activity
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.pelleza.link.configuration.LinkPublicKeyConfiguration
import com.pelleza.link.event.LinkEvent
import java.util.concurrent.atomic.AtomicBoolean

/** Class responsible for initializing communication with the Plaid Link SDK. */
abstract class BasePlaid : PlaidComponentProvider<Any?> {
    /**
     * Declared per instance, so it is read through an instance, not through the companion.
     */
    val VERSION_NAME: String = "3.2.4";

    abstract val linkEventListenerInternal: Function1<LinkEvent, Unit>

    /**
     * Opens Plaid Link to connect an item.
     *
     * @param activity Context used for creating the Plaid SDK intent.
     * @param linkConfiguration Configuration options to initialize Plaid Link.
     * @return `true` if Plaid Link has been opened.
     */
    abstract fun openLinkInternal(activity: Activity, linkConfiguration: LinkPublicKeyConfiguration): Boolean

    /**
     * Same contract as the Activity overload, for callers hosting Link from a Fragment.
     */
    abstract fun openLinkInternal(fragment: Fragment, linkConfiguration: LinkPublicKeyConfiguration): Boolean

    abstract fun setLinkResultAndFinish(activity: Activity, resultCode: Int, data: Parcelable?)

    companion object {
        // Shared across all subclasses through the companion; being atomic, only one caller can
        // flip it from false to true with compareAndSet.
        var isCreated: AtomicBoolean = AtomicBoolean(false)
        // Reading this before it is assigned throws UninitializedPropertyAccessException, so
        // assign it before any access.
        lateinit var INSTANCE: BasePlaid
    }
}
