/*
 * Gives fragments and activities a single call to get the VelreRioComponent for a savings account.
 * Each function gathers the app component, accounts component and CMS dependencies from the
 * hosting activity and passes them to VelreRioHolder. The holder returns its held component when
 * the account matches and otherwise builds a new one. The first two functions register the caller
 * with the holder's lifecycle manager through observeLifecycle. The third uses attachOwner
 * instead.
 */
package app.repository2

import account.di.AppInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di2.ActivityModule
import app.repository2.VelreRioComponent.SavingsAccount
import servicemodule.ServiceModule

fun Fragment.getComponentFromFragment(savingsAccount: SavingsAccount): VelreRioComponent {
    // requireActivity throws when the fragment is not attached, so this must run only after
    // attach.
    val activity = requireActivity()
    val coreComponent = ActivityModule.provideAppComponent(activity)
    val accountsDependencies = AppInfo.provideAccountsComponent(activity)
    val cmsDependencies = ServiceModule.provideCmsDependencies(activity)
    // The fragment, not its activity, is passed as the lifecycle owner.
    return VelreRioHolder.getComponentWithLifecycleOwner(
        savingsAccount = savingsAccount,
        coreComponent = coreComponent,
        lifecycleOwner = this,
        accountsDependencies = accountsDependencies,
        cmsDependencies = cmsDependencies
    )
}

/**
 * Same as the fragment version, with the activity itself as the lifecycle owner.
 */
fun FragmentActivity.getComponentFromActivity(savingsAccount: SavingsAccount): VelreRioComponent {
    val coreComponent = ActivityModule.provideAppComponent(this)
    val accountsDependencies = AppInfo.provideAccountsComponent(this)
    val cmsDependencies = ServiceModule.provideCmsDependencies(this)
    return VelreRioHolder.getComponentWithLifecycleOwner(
        savingsAccount = savingsAccount,
        coreComponent = coreComponent,
        lifecycleOwner = this,
        accountsDependencies = accountsDependencies,
        cmsDependencies = cmsDependencies
    )
}

fun FragmentActivity.getComponentFromActivityWithFireStarter(savingsAccount: SavingsAccount): VelreRioComponent {
    val coreComponent = ActivityModule.provideAppComponent(this)
    val accountsDependencies = AppInfo.provideAccountsComponent(this)
    val cmsDependencies = ServiceModule.provideCmsDependencies(this)
    return VelreRioHolder.getComponentWithFireStarter(
        savingsAccount = savingsAccount,
        coreComponent = coreComponent,
        fireStarter = this,
        accountsDependencies = accountsDependencies,
        cmsDependencies = cmsDependencies
    )
}
