package servicemodule

import android.app.Activity

/** What the CMS service module gives the feature components that depend on it (e.g. VelreRioComponent). */
interface CmsDependencies

/** A dagger component that holds the service module's bindings (the app's timeout component). */
interface ServiceModuleComponent : CmsDependencies

/** The app component's face for the service module; AppComponent extends it. */
interface ServiceComponent : ServiceModuleComponent

/** Gives the component that holds the service module (the application implements it). */
interface ServiceModuleProvider {
    fun getTimeoutComponent(): ServiceModuleComponent
}

object ServiceModule {
    /** The service module's component, from the application (a ServiceModuleProvider). */
    fun provideCmsDependencies(activity: Activity): CmsDependencies =
        (activity.application as ServiceModuleProvider).getTimeoutComponent()
}
