package app.resources

import android.content.Context

/**
 * Provides resources such as quantity strings and colors.
 */
interface ResourceProvider : ResourceProviderBase, ResourceProviderContract {

    companion object Factory {

        /**
         * Builds the Android-backed implementation, so callers depend only on the interface.
         */
        fun create(context: Context): ResourceProvider {
            return ContextResourceProvider(context)
        }
    }
}
