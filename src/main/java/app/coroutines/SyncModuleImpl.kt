/*
 * When the SDK initializes, this registers one RequestProvider under ApiRequestProvider in its own
 * service locator. The request property looks it up there on every read, so reads are expected
 * only after initialize.
 */
package app.coroutines

import android.app.Application
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.sync.SyncModule
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.utils.ServiceLocator
import network2.RequestProvider

/**
 * Default sync module: server requests go through the HTTP based [RequestProvider].
 */
internal class SyncModuleImpl : ServiceLocator(), SyncModule {

    override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
        // The application and setup arguments are not used. The provider is built with no
        // arguments.
        register(ApiRequestProvider::class.java, RequestProvider())
    }

    override val request: ApiRequestProvider
        get() = get(ApiRequestProvider::class.java)
}
