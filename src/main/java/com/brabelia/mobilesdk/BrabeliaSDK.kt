/*
 * Keeps process-wide SDK state, the application context and an access token provider, and wires
 * the module implementations at startup. Setup.configure fills any missing core, data or sync
 * module with a default and creates the engine and trigger modules itself. It then initializes
 * each module with the Application and the Setup, registers each with its global context, and
 * restarts trigger programs. getAndroidContext fails until configure has run.
 */
package com.brabelia.mobilesdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import com.brabelia.mobilesdk.core.CoreModule
import com.brabelia.mobilesdk.database.DataModule
import com.brabelia.mobilesdk.database.providers.room.RoomDataModule
import com.brabelia.mobilesdk.torvador.EngineModule
import com.brabelia.mobilesdk.sync.SyncModule
import com.brabelia.mobilesdk.trigger.TriggerModule
import com.brabelia.mobilesdk.database.DbContext
import app.device2.Log
import app.path.CoreContext
import app.path.CoreModuleImpl
import torvador.EngineContextProvider
import torvador.RhinoEngineModule
import synchronization.SyncContext
import app.coroutines.SyncModuleImpl
import app.trigger.TriggerContext
import app.trigger.TriggerServiceLocator
import survey.upload.TaskScheduler

/**
 * This is a singleton object which is used to configure SDK.
 */
@SuppressLint("StaticFieldLeak")
object BrabeliaSDK {

    /**
     * Holds the application context, not an activity, and is set by Setup.configure.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null
    /**
     * Null until setAccessTokenProvider is called; passing null clears it again.
     */
    internal var accessTokenProvider: AccessTokenProvider? = null

    fun enableLog(isEnable: Boolean) {
        Log.LogLevels.setAll(isEnable)
    }

    /**
     * Get android application context.
     * Fails if [BrabeliaSDK] is not configured yet.
     * @return [Context]
     */
    fun getAndroidContext(): Context {
        return context ?: Log.fail("BrabeliaSDK is not configured. Please configure.")
    }

    /**
     * Reads from the core module that Setup.configure registers with CoreContext, so it depends on
     * configure having run.
     */
    fun getSdkVersion(): String {
        return CoreContext.requireInstance().deviceInfo.sdkVersion
    }

    fun setAccessTokenProvider(accessTokenProvider: AccessTokenProvider?) {
        this.accessTokenProvider = accessTokenProvider
    }

    class Setup(private val application: Application) {

        /**
         * Only stored here; modules receive the whole Setup in initialize and can read it there.
         */
        var rootPath: Uri? = null
        var coreModule: CoreModule? = null
        private var dataModule: DataModule? = null
        private var triggerModule: TriggerModule? = null
        private var syncModule: SyncModule? = null
        private var engineModule: EngineModule? = null

        fun configure() {
            context = application.applicationContext
            if (coreModule == null) {
                coreModule = CoreModuleImpl()
            }
            if (dataModule == null) {
                dataModule = RoomDataModule()
            }
            if (syncModule == null) {
                syncModule = SyncModuleImpl()
            }

            // Unlike the three modules above, these two are recreated on every configure call and
            // cannot be supplied by the caller.
            engineModule = RhinoEngineModule()
            triggerModule = TriggerServiceLocator()

            // All five modules are initialized before any of them is registered with its context.
            coreModule?.initialize(application, this)
            dataModule?.initialize(application, this)
            syncModule?.initialize(application, this)
            engineModule?.initialize(application, this)
            triggerModule?.initialize(application, this)

            // The !! assertions hold because the defaults above fill every null, and the engine
            // and trigger modules were just assigned.
            CoreContext.configure(coreModule!!)
            DbContext.configure(dataModule!!)
            SyncContext.configure(syncModule!!)
            EngineContextProvider.install(engineModule!!)
            TriggerContext.configure(triggerModule!!)
            TaskScheduler.initialize(application)

            // Runs only after all contexts and the TaskScheduler are set up.
            TriggerContext.requireContext().trigger.restartPrograms()
        }

        /**
         * Builder setters return this Setup for chaining, e.g.
         * Setup(app).rootPath(uri).dataModule(m).configure().
         */
        fun rootPath(path: Uri?) = apply { this@Setup.rootPath = path }
        fun coreModule(module: CoreModule) = apply { this@Setup.coreModule = module }
        fun dataModule(module: DataModule) = apply { this@Setup.dataModule = module }
        fun syncModule(module: SyncModule) = apply { this@Setup.syncModule = module }
    }


    interface Module {
        fun initialize(application: Application, setup: Setup)
    }
}
