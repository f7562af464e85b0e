package app.di2

import android.app.Activity
import app.eav.inject.appComponent

/** Hands feature code the application's component, reached from an activity. */
object ActivityModule {
    @JvmStatic
    fun provideAppComponent(activity: Activity): AppComponent = appComponent(activity)
}
