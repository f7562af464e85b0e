/*
 * Supplies the PelmeVo feature's fragments with their dependencies. ApiModule builds the
 * PelmeVoApi from the Retrofit instance named "bankRetrofitService". InteractorModule wraps that
 * API and AccountsManager in a PelmeVoInteractor, which both presenters take as a constructor
 * argument. The companion holds a single component built from an AppComponent with new module
 * instances. setComponent must run before requireComponent, and after reset, requireComponent
 * fails until setComponent is called again.
 */
package calnovik

import pelmevo.PelmeVoApi
import pelmevo.PelmeVoInteractor
import android.content.res.Resources
import com.dralevan.MobileBanking.managers.AccountsManager
import app.drawer.callbacks.HysaComparisonFragment
import hysa.confirmation.ConfirmationPresenter
import hysa.confirmation.HysaConfirmationFragment
import hysa.confirmation.HysaConfirmationPresenter
import pelmevo.ui.convert.PelmeVoPresenter
import pelmevo.ui.convert.HysaConversionFragment
import pelmevo.ui.convert.HYSAConversionPresenter
import app.di8.AppComponent
import javax.inject.Named
import retrofit2.Retrofit

interface PelmeVoComponent {

    fun inject(fragment: HysaConfirmationFragment)
    fun injectSummary(fragment: HysaConversionFragment)
    fun injectDetails(fragment: HysaComparisonFragment)

    class ApiModule {
        fun providePelmeVoApi(@Named("bankRetrofitService") retrofit: Retrofit): PelmeVoApi =
            retrofit.create(PelmeVoApi::class.java)
    }

    class InteractorModule {

        fun providePelmeVoInteractor(
            pelmeVoApi: PelmeVoApi,
            accountsManager: AccountsManager
        ): PelmeVoInteractor {
            return PelmeVoInteractor(pelmeVoApi, accountsManager)
        }

        /**
         * Returns a HYSAConversionPresenter typed as PelmeVoPresenter; unlike the confirmation
         * presenter, it also needs AccountsManager.
         */
        fun providePelmeVoStore(
            accountsManager: AccountsManager,
            resources: Resources,
            pelmeVoInteractorImpl: PelmeVoInteractor
        ): PelmeVoPresenter =
            HYSAConversionPresenter(
                accountsManager,
                resources,
                pelmeVoInteractorImpl
            )

        fun providePelmeVoPresenter(
            resources: Resources,
            pelmeVoInteractorImpl: PelmeVoInteractor
        ): ConfirmationPresenter =
            HysaConfirmationPresenter(resources, pelmeVoInteractorImpl)
    }

    companion object ComponentHolder {
        /**
         * Null until the first setComponent and after reset; each setComponent call replaces the
         * previous component.
         */
        private var component: PelmeVoComponent? = null

        internal fun requireComponent(): PelmeVoComponent {
            val current = component
            if (current == null) {
                // error throws IllegalStateException, so callers never get null back.
                error("Component is not initialized. Must call setComponent() first.")
            }

            return current
        }

        fun reset() {
            component = null
        }

        fun setComponent(appComponent: AppComponent) {
            component = appComponent.pelmeVoComponent(ApiModule(), InteractorModule())
        }
    }
}
