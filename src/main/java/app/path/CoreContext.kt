/*
 * Holds one process-wide CoreContext built by configure and exposes the module's services through
 * it; requireInstance hands off to Log2.fail until configure has run.
 */
package app.path

import app.device2.Log2
import com.brabelia.mobilesdk.core.CoreModule

class CoreContext(
    private val module: CoreModule
) {

    /**
     * Each getter reads the module again on every access.
     */
    val packageService get() = module.packages
    val path get() = module.path
    val deviceInfo get() = module.device
    val file get() = module.file

    companion object {

        private var instance: CoreContext? = null

        fun requireInstance(): CoreContext {
            return instance ?: Log2.fail("CoreContext is not configured. Please configure.")
        }

        fun configure(module: CoreModule) {
            instance = CoreContext(module)
        }
    }
}
