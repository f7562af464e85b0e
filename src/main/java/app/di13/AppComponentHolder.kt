/*
 * Builds a DaggerWhatsNewComponent from the Application's appComponent; requireNotNull throws
 * unless the Application implements AppComponentProvider.
 */
package app.di13

import android.app.Application
import app.account.support.LazyValue
import app.di2.AppComponentProvider

object AppComponentHolder : LazyValue<Application, ApplicationComponent>({
    requireNotNull(it as? AppComponentProvider).appComponent.let {
        DaggerWhatsNewComponent.factory().create(it)
    }
})
