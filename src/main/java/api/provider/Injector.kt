package api.provider

import app.di8.AppComponent
import app.listener.OrderChecksFragment

/**
 * Injector of the order-checks screens, taken from the app component. CheckOrdersActivity
 * initializes it in onCreate and clears it in onDestroy; its fragments inject through component().
 */
interface Injector {

    fun inject(orderChecksFragment: OrderChecksFragment)

    companion object {
        private var instance: Injector? = null

        @JvmStatic
        fun initialize(appComponent: AppComponent) {
            instance = appComponent.injector()
        }

        @JvmStatic
        fun component(): Injector =
            instance ?: throw IllegalStateException("Injector is not initialized")

        @JvmStatic
        fun clear() {
            instance = null
        }
    }
}
