package debitcard.base

import android.os.Bundle

import com.dralevan.debitcard.R
import com.dralevan.MobileBanking.BaseActivity

import di.DebitCardFeatureApi

import app.di2.ActivityModule

import account.di.AppInfo

import navigation.findCurrentFragment

import android.widget.FrameLayout

abstract class BaseDebitCardActivity : BaseActivity() {

    /**
     * The default back handling is skipped only when the current fragment is a BaseDebitCardFragment
     * that handles it; for any other fragment, or none, back is passed on.
     */
    override fun onBackPressed() {
        val fragment = findCurrentFragment()
        if((fragment as? BaseDebitCardFragment)?.handlesBackPress() != true)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val debitCardManager = DebitCardFeatureApi
        // Initialises the feature once, on the first activity created; later activities reuse the
        // existing configuration.
        if (debitCardManager.getInstance() == null) {
            val phoneNumber = getString(R.string.bank_phone_number)
            val internationalPhoneNumber = getString(R.string.bank_international_phone_number)
            debitCardManager.create(phoneNumber,
                    internationalPhoneNumber,
                    ActivityModule.provideAppComponent(this),
                    AppInfo.provideAccountsComponent(this))
        }
        // Runs after initialisation so fragments restored during super.onCreate can inject from an
        // initialised feature.
        super.onCreate(savedInstanceState)
        // The debit-card screens are fragments, shown in the container that replaceFragment fills.
        setContentView(FrameLayout(this).apply { id = R.id.container })
    }
}
