/*
 * Sets up crash reporting as a BaseFeatureSetup for CrashEvent, building its uploader and feature
 * from the shared SdkRegistry. onInitialize records the current default uncaught exception handler
 * and then starts a CrashReportingStarter around a CrashReportWriter for "crash" data. onStop puts
 * the recorded handler back.
 */
package crashreporting

import android.content.Context
import app.convert.BaseFeatureSetup
import app.convert.SdkRegistry
import app.crashupload.CrashDataUploader
import app.event.CrashEvent
import app.persistence.CrashReportWriter
import app.store2.Feature
import app.sync.SyncUtils
import app.timing.SetupConfiguration
import app.upload.BaseUploaderStrategy

internal object CrashSetup : BaseFeatureSetup<CrashEvent, SetupConfiguration>() {
    /**
     * The first value is taken when the object is first loaded. onInitialize overwrites it, so
     * onStop restores the handler present at the last initialization.
     */
    private var defaultExceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    private fun restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler)
    }

    override fun createUploader(
        configuration: SetupConfiguration
    ): BaseUploaderStrategy {
        val registry = SdkRegistry
        // The endpoint comes from the configuration, while the reader and writer are the
        // registry's shared ones.
        return CrashDataUploader(
            configuration.getEndpoint(),
            registry.dataReader,
            registry.dataWriter
        )
    }

    override fun createFeature(
        context: Context,
        configuration: SetupConfiguration
    ): Feature<CrashEvent> {
        val registry = SdkRegistry
        // SyncUtils.get() fills the internalLogger parameter of CrashFeature.
        return CrashFeature(
            registry.consentProvider,
            context,
            registry.executorService,
            SyncUtils.get()
        )
    }

    override fun onInitialize(context: Context, configuration: SetupConfiguration) {
        // Install Crash Reporting
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val registry = SdkRegistry
        val dataStore = registry.dataStore
        CrashReportingStarter(
            CrashReportWriter(
                dataStore,
                "crash",
                registry.clock,
                registry.eventSource,
                registry.logger,
                registry.executor
            ),
            this.configuration().getUploadSettings(),
            context
        ).start()
    }

    override fun onStop() { // Restore default exception handler
        restoreDefaultHandler()
    }
}
