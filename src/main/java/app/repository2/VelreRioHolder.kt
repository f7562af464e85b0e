package app.repository2

import account.di.AccountsComponent
import androidx.lifecycle.LifecycleOwner
import app.di10.AppComponent2
import app.di2.AppComponent
import com.dralevan.velrerio.dagger.VelreRioLifeCycleManager
import kotlinx.coroutines.cancel
import servicemodule.CmsDependencies

/**
 * Holds an instance of the Dagger [VelreRioComponent], released when the lifecycle manager
 * reports that it stopped.
 */
internal object VelreRioHolder : VelreRioLifeCycleManager.StoppedListener {
    /**
     * Volatile so the unlocked first read in getComponent sees a fully published component.
     */
    @Volatile
    private var component: VelreRioComponent? = null
    private val lifeCycleManager: VelreRioLifeCycleManager = VelreRioLifeCycleManager()

    init {
        lifeCycleManager.setListener(this)
    }

    /**
     * Builds a new Dagger [VelreRioComponent] with a given savings account.
     * @param savingsAccount the account in context
     */
    private fun buildComponent(
        savingsAccount: VelreRioComponent.SavingsAccount,
        coreComponent: AppComponent,
        accountsDependencies: AccountsComponent,
        cmsDependencies: CmsDependencies
    ): VelreRioComponent {
        // A fresh AppComponent2 is made per build, so it is not shared between savings accounts.
        val appComp2 = AppComponent2.FACTORY.create(coreComponent)

        return VelreRioComponent2.getFactory().createComponent(
            savingsAccount,
            coreComponent,
            accountsDependencies,
            appComp2,
            cmsDependencies
        )

    }

    private fun releaseComponent() {
        // Cancels coroutines still running in the old scope before the reference is dropped.
        component?.lifecycleScope?.cancel()
        component = null
    }

    /**
     * Can run on any thread while getComponent holds the lock, so a component may be dropped just
     * after it is returned.
     */
    override fun onStopped() {
        // Destroy the component in scope
        releaseComponent()
    }

    /**
     * Returns the held [VelreRioComponent] if it belongs to [savingsAccount], otherwise builds and
     * stores a new one.
     *
     * @param savingsAccount the account in context
     */
    fun getComponent(
        savingsAccount: VelreRioComponent.SavingsAccount,
        coreComponent: AppComponent,
        accountsDependencies: AccountsComponent,
        cmsDependencies: CmsDependencies
    ): VelreRioComponent {
        // First check (no locking)
        component?.takeIf { it.savingsAccount == savingsAccount }?.let {
            // Fast path: the same account reuses the existing graph without locking.
            return it
        }

        return synchronized(this) {
            // Second check (with locking) - ensures a component for this account is created only once
            component?.takeIf { it.savingsAccount == savingsAccount } ?: run {
                // Built before the old one is released, so if building throws the previous
                // component stays in place.
                buildComponent(
                    savingsAccount,
                    coreComponent,
                    accountsDependencies,
                    cmsDependencies
                ).apply {
                    // Release the old one first.
                    releaseComponent()
                    // Store the new one to the component instance.
                    component = this
                }
            }
        }
    }

    /**
     * Attaches [fireStarter] to the lifecycle manager and returns the [VelreRioComponent]
     * for [savingsAccount].
     * @param savingsAccount the account in context
     */
    fun getComponentWithFireStarter(
        savingsAccount: VelreRioComponent.SavingsAccount,
        coreComponent: AppComponent,
        fireStarter: LifecycleOwner,
        accountsDependencies: AccountsComponent,
        cmsDependencies: CmsDependencies
    ): VelreRioComponent {
        // The owner is attached before the lookup so the manager already tracks it when the
        // component is created.
        lifeCycleManager.attachOwner(fireStarter)
        return getComponent(savingsAccount, coreComponent, accountsDependencies, cmsDependencies)
    }

    fun getComponentWithLifecycleOwner(
        savingsAccount: VelreRioComponent.SavingsAccount,
        coreComponent: AppComponent,
        lifecycleOwner: LifecycleOwner,
        accountsDependencies: AccountsComponent,
        cmsDependencies: CmsDependencies
    ): VelreRioComponent {
        // Observing this owner lets its stop release the shared component for every user of it.
        lifeCycleManager.observeLifecycle(lifecycleOwner)
        return getComponent(savingsAccount, coreComponent, accountsDependencies, cmsDependencies)
    }
}
