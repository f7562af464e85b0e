package app.eav.inject

import android.app.Activity
import app.di2.AppComponent
import app.di2.AppComponentProvider

/**
 * The application's component, reached from an activity; the Application must implement
 * [AppComponentProvider].
 */
fun appComponent(activity: Activity): AppComponent =
    (activity.application as AppComponentProvider).appComponent

fun Activity.component(): AppComponent = appComponent(this)

/**
 * The module a screen's own component is built from: the application's component, as
 * ZensaRioComponentManager's component builder takes it.
 */
fun provideActivity(activity: Activity): AppComponent = appComponent(activity)
