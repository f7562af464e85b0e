/*
 * Fragment base that injects itself in onAttach, before super.onAttach, so later callbacks see
 * injected fields.
 */
package com.dralevan.design.ui.base

import android.content.Context
import fragmentinjection.FragmentInjectionHelper

abstract class InjectableFragment : BaseFragment() {

    override fun onAttach(context: Context) {
        FragmentInjectionHelper.inject(this)
        super.onAttach(context)
    }
}
