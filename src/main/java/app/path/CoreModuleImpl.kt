/*
 * Registers the file, path, device and package services in its locator during initialize, then
 * serves each one back by class through the CoreModule properties.
 */
package app.path

import android.app.Application
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.core.CoreModule
import com.brabelia.mobilesdk.utils.ServiceLocator

internal class CoreModuleImpl : ServiceLocator(), CoreModule {

    override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
        // FileService and PathService are registered before PackageService because its constructor
        // fetches both from the locator with get.
        register(FileService::class.java, FileService())
        register(PathService::class.java, PathService(
            application,
            setup.rootPath
        ))
        register(DeviceInfo2::class.java, DeviceInfo2(application))
        register(PackageService::class.java, PackageService(
            get(FileService::class.java),
            get(PathService::class.java)
        ))
    }

    /**
     * Resolved from the locator again on each access.
     */
    override val path: PathService
        get() = get(PathService::class.java)

    override val packages: PackageService
        get() = get(PackageService::class.java)

    override val device: DeviceInfo2
        get() = get(DeviceInfo2::class.java)

    override val file: FileService
        get() = get(FileService::class.java)
}
