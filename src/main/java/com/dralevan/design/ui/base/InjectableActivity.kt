/*
 * Activity base that injects its members before super.onCreate, so injected fields exist before
 * BaseActivity2 and subclasses set up the screen. getInjector returns the injected
 * androidInjector.
 */
package com.dralevan.design.ui.base

import android.os.Bundle
import dagger.android.DispatchingAndroidInjector
import injection.ActivityInjectionHelper
import app.injection4.InjectorProvider
import javax.inject.Inject

abstract class InjectableActivity : BaseActivity2(), InjectorProvider {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun getInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
    }
}
