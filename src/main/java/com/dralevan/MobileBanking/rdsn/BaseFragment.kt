package com.dralevan.MobileBanking.rdsn

import android.content.Context
import fragmentinjection.FragmentInjectionHelper

/**
 * The base of the Zelle activity's screens (its tabs, details and pay-a-request steps): the challenge-hosted
 * BaseFragment2, injected when attached from the injector of its host (ZelleActivityActivity binds each of them).
 */
abstract class BaseFragment : BaseFragment2() {

    override fun onAttach(context: Context) {
        FragmentInjectionHelper.inject(this)
        super.onAttach(context)
    }
}
