/*
 * Supplies the SDK's lifecycle hooks. initialize triggers a sync before writing the application
 * name into the registry. createStore and createMetrics build their objects from shared
 * Converter.instance services plus the passed context or configuration.
 */
package app.startup

import android.content.Context
import app.convert.Converter
import app.convert.SdkComponent
import app.diagnostics.InternalLogger
import app.log.LogSink
import app.metrics.Telemetry
import app.sdkstate.SdkState
import app.store2.Store
import app.sync.SyncController
import app.telemetry.TelemetryImpl
import app.timing.TimingConfiguration

/**
 * SDK component that registers the application name with the sync registry
 * and builds the SDK's store and telemetry.
 */
object SdkEntryPoint : SdkComponent<SdkState, TimingConfiguration>() {

    override fun initialize(context: Context) {
        SyncController.sync()
        SyncController.registry["application.name"] = Converter.instance.getApplicationName()
    }

    override fun createStore(context: Context, configuration: TimingConfiguration): Store<SdkState> = SdkStore(
        Converter.instance.getDataStore(),
        context,
        Converter.instance.getScheduler(),
        InternalLogger(LogSink()),
    )

    /**
     * Endpoint and clock come from the configuration, and the time source comes from Converter.
     */
    override fun createMetrics(configuration: TimingConfiguration): Telemetry =
        TelemetryImpl(configuration.endpoint, configuration.clock, Converter.instance.getTimeSource())

    /**
     * Only triggers another sync; the registry entry written in initialize is not removed here.
     */
    override fun reset() {
        SyncController.sync()
    }
}
