/*
 * Shows a paged walkthrough of what's-new items. onCreate injects dependencies, shows progress and
 * asks the view model to fetch data. Each UI state posted to the observed LiveData then either
 * ends in an error dialog or builds the pager at a start page taken from the launch intent. A
 * page-change listener tracks every later page selection for analytics: it dismisses pages whose
 * fragment is flagged seen, and binds the rest to JSON items and marks them seen. Back steps the
 * pager toward page 0 before leaving, and the navigation methods choose a target from the view
 * model's account checks.
 */
package com.dralevan.MobileBanking.whatsnew

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.rdsn.shortcuts.ShortcutsActivity
import com.dralevan.design.ui.base.BaseActivity2
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.google.android.material.tabs.TabLayout
import app.di13.AppComponentHolder
import app.di13.ApplicationComponent
import helpers.hideProgress
import app.assets.setupActionBar
import helpers.showAlertDialog
import helpers.showProgress
import javax.inject.Inject
import app.intent.DeviceSettings
import onboarding.OnboardingPagerAdapter
import app.galrotia.ZalveNixEnabledUseCase
import app.tracking2.AnalyticsTracker
import app.whatsnew.AllWhatsNewData
import app.whatsnew.WhatsNewDataModel
import app.whatsnew2.ZalveNixWhatsNewFragment
import app.whatsnew2.WhatsNewPortfolioFragment
import app.whatsnew2.WhatsNewStkFragment
import app.whatsnew2.WhatsNewTransfersFragment
import app.whatsnew2.WhatsNewViewModel

class WhatsNewActivity : BaseActivity2() {
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var appDependency: ZalveNixEnabledUseCase

  /**
   * The delegate is lazy, so viewModelFactory must be injected (onCreate) before viewModel is
   * first read in observeViewModel.
   */
  private val viewModel: WhatsNewViewModel by viewModels { viewModelFactory }
  private var toolbar: Toolbar? = null
  private var pagerAdapter: OnboardingPagerAdapter? = null
  private var pageListener: ViewPager.OnPageChangeListener? = null
  private var presenter: ApplicationComponent? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = AppComponentHolder.get(application)
    presenter?.inject(this)

    setContentView(R.layout.activity_invest_whatsnew)
    toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    setupActionBar()
    supportActionBar?.title = getString(R.string.whatsnew_title)
    // Stays visible until handleResult hides it, on both the error and the success path.
    showProgress()

    observeViewModel()
    viewModel.fetchWhatsNewData()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter = null
  }

  override fun onBackPressed() {
    // Back walks the pages in order, for example page 2 to page 1, and only leaves the activity
    // from page 0.
    if (findViewById<ViewPager>(R.id.whatsnew_viewpager).currentItem == 0) {
      super.onBackPressed()
    } else {
      val currentIndex = findViewById<ViewPager>(R.id.whatsnew_viewpager).currentItem
      findViewById<ViewPager>(R.id.whatsnew_viewpager).currentItem = currentIndex - 1
    }
  }

  fun observeViewModel() {
    // Bound to this activity's lifecycle, so every state emitted while started reaches
    // handleResult and rebuilds the pager.
    viewModel.getUiStateLiveData().observe(this) { handleResult(it) }
  }

  private fun handleResult(data: WhatsNewDataModel) {
    hideProgress()
    if (data.showGenericError) {
      // Cancelling the dialog finishes the activity, and the pager is never built for an error
      // state.
      showAlertDialog(getString(R.string.warn_title),
          getString(R.string.whatsnew_download_error_msg),
          onCancelled = { finish() })
      return
    }

    // Opened from a what's-new banner, the pager starts at its coachmark's page (else at the first), the one seen.
    val coachmarkId = intent.getStringExtra(EXTRA_COACHMARK_ID)
    this.viewModel.markItemAsSeen(coachmarkId)
    // indexOfFirst gives -1 when the extra is null or matches nothing, and coerceAtLeast turns
    // that into 0. A match at index 3 starts at 3. A null allWhatsNewData leaves the pager unset.
    data.allWhatsNewData?.let { setupViewPager(it, it.coachmarkListFinal.indexOfFirst { c -> c.id == coachmarkId }.coerceAtLeast(0)) }
  }

  private fun setupViewPager(allWhatsNewData: AllWhatsNewData, page: Int) {
    val layoutSelector = findViewById<TabLayout>(R.id.whatsnew_tablayout)
    layoutSelector.setupWithViewPager(findViewById<ViewPager>(R.id.whatsnew_viewpager), true)

    // Attach the adapter
    pagerAdapter =
      OnboardingPagerAdapter(supportFragmentManager, allWhatsNewData)
    val viewpager = findViewById<ViewPager>(R.id.whatsnew_viewpager)
    // An earlier result's page listener goes first: with its old data, it would hear the start page.
    pageListener?.let { viewpager.removeOnPageChangeListener(it) }
    viewpager.adapter = pagerAdapter
    // The start page is set before the new listener is added, so the initially shown page never
    // reaches onPageSelected.
    viewpager.currentItem = page
    pageListener = object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) = Unit

      override fun onPageSelected(position: Int) {
        var screenName: String? = null

        // getFragment may give null, in which case the selection is neither bound nor tracked.
        val fragment = pagerAdapter?.getFragment(position)

        fragment?.let {
          // Coachmark pages are tracked by fragment type, JSON pages by their title
          if (fragment.seen) {
            // The pager position is used directly as the index into coachmarkListFinal.
            val whatsNewData = allWhatsNewData.coachmarkListFinal[position]
            viewModel.dismissCoachmark(whatsNewData)
            screenName = when (fragment::class) {
              WhatsNewStkFragment::class -> "STK"
              WhatsNewTransfersFragment::class -> "OAT"
              ZalveNixWhatsNewFragment::class -> "STK_RUP"
              WhatsNewPortfolioFragment::class -> "An Expanded Managed Portfolio Experience"
              else -> "Whats New"
            }
          } else {
            // The view model maps the pager position to one index, which then selects both the
            // JSON item and its image resource id.
            val remainingCount =
              viewModel.getNewItemsCount(position)

            val whatsNewData =
              allWhatsNewData.whatsNewFromJson?.whatsNewLocalData?.get(remainingCount)
            screenName = whatsNewData?.title
            val imageId =
              allWhatsNewData.whatsNewFromJsonListResourceIds[remainingCount]
            fragment.bindItem(whatsNewData, imageId)

            if (whatsNewData != null) {
              viewModel.markAsSeen(whatsNewData.id)
            }
          }

          // screenName can still be null here when the JSON item is missing.
          AnalyticsTracker.getInstance().trackState(screenName, "Whats New", "")
        }
      }

      override fun onPageScrollStateChanged(state: Int) = Unit
    }.also { viewpager.addOnPageChangeListener(it) }
  }

  fun launchAccountDetails() {
    // The activity finishes even when no intent is produced.
    val intent = DeviceSettings.SnapshotIntentFactory.createAccountDetailsIntent()

    intent?.let {
      intent.putExtra("LAUNCH_ACCOUNT_FROM_SNAPSHOT", "")
      // The ACCOUNT_NUMBER extra carries the view model's pageTitle.
      intent.putExtra("ACCOUNT_NUMBER", viewModel.pageTitle)
      startActivity(intent)
    }
    finish()
  }

  fun navigateToShortcuts() {
    if (viewModel.hasSelfDirectedAccountOf()) {
      openShortcuts(null)
    } else {
      // The default intent does not finish this activity, so back returns here, unlike
      // openShortcuts.
      startNextActivity()
    }
  }

  fun navigateToAccount() {
    val roboPortfolioAccount = viewModel.getRoboPortfolioAccount()
    if (roboPortfolioAccount != null) {
      openShortcuts(roboPortfolioAccount)
    } else {
      startNextActivity()
    }
  }

  private fun startNextActivity() {
    val intent = DeviceSettings.SnapshotIntentFactory.createDefaultIntent()
    intent?.let(this::startActivity)
  }

  private fun openShortcuts(managedAccount: InvestAccount?) {
    Intent(this@WhatsNewActivity, ShortcutsActivity::class.java).run {
      // MANAGED_ACCOUNT is only added when an account is given, as from navigateToAccount.
      putExtra("APP_CUST_SHORTCUT_TYPE", 0)
      managedAccount?.let { account ->
        putExtra("MANAGED_ACCOUNT", account)
      }
      startActivity(this)
    }
    finish()
  }

  companion object {
    /** The id of the coachmark whose page the pager starts at (a what's-new banner's). */
    const val EXTRA_COACHMARK_ID = "COACHMARK_ID"
  }
}
