package account.di

import android.app.Activity

/** Hands feature code the accounts component that the application provides. */
object AppInfo {
    @JvmStatic
    fun provideAccountsComponent(activity: Activity): AccountsComponent =
        (activity.application as AccountsFeature).accountsComponent
}
