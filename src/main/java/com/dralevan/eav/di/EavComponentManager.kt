/*
 * Builds the Dagger component for the EAV screen from the activity module in the holder params.
 * Release does nothing, so no teardown happens here.
 */
package com.dralevan.eav.di

import com.dralevan.MobileBanking.dagger.ComponentManager
import di.eav.ComponentHolder
import di.eav.DaggerEavComponent

object EavComponentManager : ComponentManager<ComponentHolder, ComponentHolder.Params>(){

    override fun create(params: ComponentHolder.Params): ComponentHolder =
        DaggerEavComponent.builder().create(params.activityModule)

    override fun release(holder: ComponentHolder) {}
}
