/*
 * Wraps ApplicationServiceCreator in a LazyValue that takes an Application and yields an
 * ApplicationService.
 */
package network.di

import android.app.Application
import app.account.support.LazyValue

internal object ApplicationServiceFactory : LazyValue<Application, ApplicationService>(
    ApplicationServiceCreator
)
