package di.eav

import app.di2.AppComponent
import base.BaseFragment
import com.dralevan.eav.ui.EavActivity
import app.teltavan.AccountDetailsNavigation
import presenter.transactioncontrols.SecurityQuestionsFragment
import usernamepassword.UsernamePasswordFragment

/**
 * The account-verification (EAV) screens' component, as the activity and its fragments see it:
 * one inject per screen. EavComponentManager keeps one for the activity's lifetime.
 */
interface ComponentHolder {
    fun inject(activity: EavActivity)

    fun inject(fragment: BaseFragment)

    fun inject(fragment: UsernamePasswordFragment)

    fun inject(fragment: AccountDetailsNavigation)

    fun inject(fragment: SecurityQuestionsFragment)

    /** What the component is built from: the application's component, reached from the activity. */
    class Params(val activityModule: AppComponent)
}
