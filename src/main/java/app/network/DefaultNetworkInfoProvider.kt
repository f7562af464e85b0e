package app.network

import android.content.Context

import app.model.NetworkInfo

/**
 * A default router info provider, that can be used as a fallback/placeholder for a real implementation.
 *
 */
class DefaultNetworkInfoProvider : RouterHost
{
    // Each read returns a fresh default instance.
    override fun getRouter(): NetworkInfo = NetworkInfo()

    // Nothing to hold, so attach and detach have no effect.
    override fun attach(context: Context)
    {
        // no-op
    }

    override fun detach(context: Context)
    {
        // no-op
    }
}
