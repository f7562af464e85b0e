/*
 * Hosts the bank-messages fragment and injects it through a shared injector as it attaches. It
 * empties the shared MessageStore when the screen is finished for good. The injector is created on
 * the first read of presenter, normally from the attach callback.
 */
package com.dralevan.MobileBanking.alrolia

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di7.BankMessagesFragmentInjector
import app.di7.messagesInjector
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity
import com.dralevan.MobileBanking.alrolia.bankmessages.BankMessagesFragment

class BankMessagesActivity : RDSNBaseActivity(), MessagesFragment.MessagesListener {

    /**
     * messagesInjector() runs once, on first access; later reads return the same instance.
     */
    private val presenterLazy: Lazy<BankMessagesFragmentInjector> = lazy {
        messagesInjector()
    }

    private fun registerFragmentCallbacks() {
        // With recursive set to true, fragments attached to child fragment managers are reported
        // too, so a nested BankMessagesFragment is also injected.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(
                    fm: FragmentManager,
                    f: Fragment,
                    context: Context
                ) {
                    super.onFragmentAttached(fm, f, context)
                    if (f is BankMessagesFragment) {
                        presenter.inject(f)
                    }
                }
            },
            true
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // This is registered before super.onCreate, which restores saved fragments, so restored
        // fragments are also injected when they attach.
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)
        setBackNavigation()
        resetToolbarElevation()
        addFragment(BankMessagesFragment(), false)
        AnalyticsTracker.getInstance().trackState("Bank Account Messages", "Secure Messages", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on configuration changes; the shared message store is kept then,
        // since the screen is rebuilt straight away.
        if (!isChangingConfigurations) {
            MessageStore.getInstance().clearAll()
        }
    }

    val presenter: BankMessagesFragmentInjector
        get() = presenterLazy.value

    override fun showSnackbar(view: View, message: String) {
        showSnackbar2(view,message)
    }
}
