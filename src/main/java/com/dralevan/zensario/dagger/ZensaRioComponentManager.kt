/*
 * Supplies the app's Dagger component to ComponentManager, building an AppComponent from the
 * appModule carried by a DeleteConfirmationModule parameter; release takes no action on the
 * component.
 */
package com.dralevan.zensario.dagger

import com.dralevan.MobileBanking.dagger.ComponentManager
import app.component.AppComponent
import app.component.DaggerAppComponent
import app.component.DeleteConfirmationModule

object ZensaRioComponentManager : ComponentManager<AppComponent, DeleteConfirmationModule>() {
    /**
     * Builds the component only from params.appModule; the rest of params is not read here.
     */
    override fun create(params: DeleteConfirmationModule): AppComponent {
        return DaggerAppComponent
            .builder()
            .create(params.appModule)
    }

    override fun release(component: AppComponent) {
    }
}
