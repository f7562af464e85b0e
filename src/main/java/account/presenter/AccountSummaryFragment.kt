/*
 * Shows one account's summary. onViewCreated injects dependencies and builds an
 * AccountDetailsPresenterImpl for the account taken from the arguments. The AccountView callbacks
 * below fill the balance header and the tasks, transactions and savings-toolkit child fragments.
 * The presenter is attached and loaded in every onResume and detached in onPause, and choices in
 * the account spinner reach it through onAccountSelected. A separate view model drives the summary
 * card, the banner and the tax-forms teaser through LiveData observed on the view lifecycle.
 */
package account.presenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import account.details.AccountDetailsInteractor
import accountdetails.AccountDetailsFragment
import app.accounts.tasks.AccountTasksFragment
import app.assets.NavigationHelper
import app.assets.addFragment
import app.assets.dismissDialog
import app.assets.showToast
import app.bank.data.CheckingAccountDetail
import app.intent.IntentFactory
import app.products.ProductCache
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.lib.bank.accounts.domain.model.Account2
import di.factory.AccountSummaryViewModel
import app.banners.BannerData
import teasers.SimpleTextTeaserModel
import javax.inject.Inject
import ui.binding.AccountSummaryBinding as FragmentAccountSummaryBinding
import ui.labels.IconCardContent
import ui.labels.Label as LabelEvent
import ui.labels.TransferMoneyLabel
import ui.transactions.AccountTransactionsFragment
import toolkit.SavingsToolkitFactory

/*
 * AccountSummaryFragment is the main fragment for showing a specific account's summary.
 */
class AccountSummaryFragment : BaseFragment(), AccountSpinnerView.OnAccountSelectedListener, AccountView {

  /**
   * Supplied by injectDependencies in onViewCreated; the viewModel delegate reads it on first
   * access, so the view model must not be touched before that.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Also injected in onViewCreated and passed to each new presenter.
   */
  @Inject
  lateinit var accountDetailsInteractor: AccountDetailsInteractor

  /**
   * Recreated in every onViewCreated and null before the first one, which is why the lifecycle
   * callbacks use safe calls.
   */
  private var summaryPresenter: AccountPresenter? = null
  /**
   * Built lazily in onResume once the presenter has an account, and dropped in onDestroyView so
   * the next onResume builds it again.
   */
  private var summaryView: AccountSpinnerView? = null
  /**
   * False until the first banner-eligible account is shown; while true, later banner tracking is
   * suppressed. Reset in onDestroy.
   */
  private var accountLoaded: Boolean = false

  private val viewBinding: FragmentAccountSummaryBinding by viewBinding { fragment ->
    FragmentAccountSummaryBinding.inflate(fragment.layoutInflater)
  }

  /**
   * Lazy, so the first access needs viewModelFactory to be injected already.
   */
  private val viewModel: AccountSummaryViewModel by viewModels {
    viewModelFactory
  }

  companion object {
    /**
     * Stores the account under the "account" key, which onViewCreated reads and showAccount later
     * overwrites.
     */
    fun newInstance(account: Account2): AccountSummaryFragment {
      val fragment = AccountSummaryFragment()
      val args = Bundle()
      args.putParcelable("account", account)
      fragment.setArguments(args)
      return fragment
    }
  }

  @Override
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    dismissDialog()
    // tell the fragment manager that this fragment has menu options
    setHasOptionsMenu(true)
  }

  @Override
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {

    return viewBinding.root
  }

  @Override
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Clears any items already in the menu before inflating, so only the summary menu's items
    // remain.
    menu.clear()
    inflater.inflate(R.menu.menu_account_summary, menu)
  }

  @Override
  override fun onDestroy() {
    summaryPresenter?.onDestroy()
    // Reset so that the next banner shown is tracked rather than suppressed.
    accountLoaded = false
    super.onDestroy()
  }

  @Override
  override fun onDestroyView() {
    NavigationHelper.clearActivityState(activity)
    // The spinner view holds this fragment as its listener; nulling it makes onResume build a
    // fresh one for the new view.
    summaryView?.detachSpinner()
    summaryView = null
    super.onDestroyView()
  }

  @Override
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Does nothing when no account is loaded yet, but still reports the item as handled.
      R.id.action_account_info -> {
        val accountModel = summaryPresenter?.account
        if (accountModel != null) {
          val fragment = AccountDetailsFragment.newInstance(accountModel)
          addFragment(fragment, true)
        }
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  @Override
  override fun onPause() {
    NavigationHelper.clearActivityState(activity)
    NavigationHelper.pauseActivity(activity)
    // Paired with attachView in onResume.
    summaryPresenter?.detachView()
    super.onPause()
  }

  @Override
  override fun onResume() {
    super.onResume()
    summaryPresenter?.attachView(this)
    // Created here rather than in onViewCreated because it needs the presenter's account; once
    // built it is kept until onDestroyView.
    if (summaryView == null) {
      summaryPresenter?.account?.let { account ->
        summaryView = AccountSpinnerView(
          context = requireContext(),
          listener = this,
          selectedAccount = account,
        )
      }
    }
    NavigationHelper.resumeActivity(activity, summaryView)
    NavigationHelper.updateActivity(activity)

    viewBinding.swipeRefresh.setColorSchemeResources(com.dralevan.R.color.image_progress)
    // Pull-to-refresh asks the presenter to refresh; setting the listener on each resume replaces
    // the previous one.
    viewBinding.swipeRefresh.setOnRefreshListener {
      summaryPresenter?.refresh()
    }

    // Loads on every resume, not only the first, so returning to the screen loads the account
    // again.
    summaryPresenter?.load()
    dismissDialog()

    // ProductCache.loaded works as a one-shot signal: the spinner adapter is refreshed once and
    // the flag is cleared so later resumes skip it.
    if (ProductCache.loaded) {
      summaryView?.refreshAdapter()
      ProductCache.loaded = false
    }
  }

  @Override
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run first: the presenter below needs the injected interactor, and observeViewModel
    // needs viewModelFactory.
    injectDependencies()
    // The presenter's current account wins over the arguments, so a spinner choice is kept when
    // the view is recreated; on the first call the arguments must hold an account or
    // requireNotNull throws IllegalArgumentException.
    var model = summaryPresenter?.account
    if (model == null) {
      model = arguments?.getParcelable("account")
      requireNotNull(model) { "arguments: ACCOUNT == null" }
    }
    val presenter = AccountDetailsPresenterImpl(resources, accountDetailsInteractor)
    presenter.selectAccount(model)
    summaryPresenter = presenter
    bindClickListeners()
    observeViewModel()
  }

  @Override
  override fun onAccountSelected(account: Account2) {
    summaryPresenter?.setAccount(account)
  }

  /**
   * Empty when no presenter or account exists yet.
   */
  override val title: CharSequence
    get() = summaryPresenter?.account?.accountNickname ?: ""

  @Override
  override fun showLoading() {
    // Removing the transactions fragment lets the next showAccount add a new one, since that
    // method only adds one when the container is empty.
    val childFragmentManager = childFragmentManager
    val transactionsFragment =
      childFragmentManager.findFragmentById(R.id.account_transaction_container)
    if (transactionsFragment != null) {
      childFragmentManager.beginTransaction().remove(transactionsFragment).commitNow()
    }
  }

  @Override
  override fun hideLoading() {
    val childFragmentManager = childFragmentManager
    // Removes the savings toolkit so the next showAccountDetails can add it again; that method
    // returns early while one is present.
    val f = childFragmentManager.findFragmentById(R.id.savings_toolkit_container)
    if (f != null) {
      childFragmentManager.beginTransaction().remove(f).commitNow()
    }
  }

  @Override
  override fun showError() {
    val tasksFragment = tasksFragment
    // Clears the tasks fragment's list when one is present; nothing happens otherwise.
    tasksFragment?.clearTasks()
  }

  @Override
  override fun setRefreshing(refreshing: Boolean) {
    viewBinding.progressAccountBalance.isVisible = refreshing
    // INVISIBLE rather than GONE keeps the balance's space while the progress indicator shows, so
    // the layout does not shift.
    viewBinding.balanceContainer.visibility = if (refreshing) {
      View.INVISIBLE
    } else {
      View.VISIBLE
    }
  }

  @Override
  override fun setEmptyState(empty: Boolean) {
    viewBinding.swipeRefresh.isRefreshing = empty
  }

  @Override
  override fun showAccount(model: Account2) {
    viewBinding.appBar.setExpanded(true)
    showToast(title)
    // Stays 0 unless the linked account is a banner-eligible checking account; it is forwarded to
    // the transactions fragment below.
    var selveRenRiskLevel: Int? = 0
    val linkedAccount = model.linkedAccount
    if (linkedAccount is CheckingAccountDetail) {
      val checkingAccount = linkedAccount
      if (viewModel.isBannerEligible(checkingAccount)) {
        viewModel.showBanner(checkingAccount)
        // The first showAccount passes suppressTrack false and is tracked, then sets
        // accountLoaded, so a later account switch passes true until onDestroy resets the flag.
        viewModel.trackSiteCatalyst(bannerShown = true, suppressTrack = accountLoaded)
        accountLoaded = true
        selveRenRiskLevel = checkingAccount.selveRenRiskLevel
      }
    }
    val manager = childFragmentManager
    val transaction = manager.beginTransaction()
    val tasksFragment = tasksFragment
    // An existing tasks fragment is reused and given the new account; only when the container is
    // empty is a new one created from the account id.
    if (tasksFragment != null) {
      tasksFragment.setAccount(model)
    } else {
      val newTasksFragment =
        AccountTasksFragment.newInstance(model.accountId)
      transaction.replace(
        R.id.account_tasks_container,
        newTasksFragment,
      )
    }
    val transactionsFragment =
      manager.findFragmentById(R.id.account_transaction_container)
    if (transactionsFragment == null) {
      // Writes the account and risk level into this fragment's own arguments bundle and hands that
      // same bundle to the transactions fragment; if this fragment has no arguments, null is
      // passed.
      val arguments = this.arguments?.apply {
        putParcelable("account", model)
        putInt("SelveRenRiskLevel", selveRenRiskLevel!!)
      }
      transaction.replace(
        R.id.account_transaction_container,
        AccountTransactionsFragment::class.java,
        arguments,
      )
    }
    // Both container replacements go out in one asynchronous commit.
    transaction.commit()
  }

  @Override
  override fun showAccountDetails(model: Account2) {
    viewBinding.velreRioContainer.visibility = View.VISIBLE
    // Only one savings toolkit is added: if the container already holds a fragment, the method
    // stops after making the container visible.
    val currentFragment =
      childFragmentManager.findFragmentById(R.id.savings_toolkit_container)
    if (currentFragment != null) {
      return
    }

    // The factory may return null for an account, in which case the container stays visible but
    // nothing is added.
    val fragment: Fragment? = SavingsToolkitFactory.create(model.accountId)
    fragment?.let {
      childFragmentManager.beginTransaction()
        .replace(R.id.savings_toolkit_container, fragment)
        .commit()
    }
  }

  @Override
  override fun showMessage(balance: String, message: String, closureMessage: String) {
    viewBinding.headerText.text = balance
    viewBinding.balanceLabel.text = message
    viewBinding.closedAccountLabel.text = closureMessage
    // An empty closure message hides the label with GONE, so it takes no space.
    viewBinding.closedAccountLabel.visibility = if (TextUtils.isEmpty(closureMessage)) View.GONE else View.VISIBLE
  }

  private val tasksFragment: AccountTasksFragment?
    get() {
      // Assumes the container holds only an AccountTasksFragment; another fragment type there
      // would make the cast throw ClassCastException.
      return childFragmentManager.findFragmentById(R.id.account_tasks_container) as AccountTasksFragment?
    }

  private fun observeViewModel() {
    with(viewModel) {
      // Observers use viewLifecycleOwner, so they are removed with the view and registered again
      // by the next onViewCreated.
      accountSummaryContent.observe(viewLifecycleOwner, ::onSummaryChanged)
      bannerVisible.observe(viewLifecycleOwner, ::onVisibilityChanged)
      bannerAction.observe(viewLifecycleOwner, ::onEvent)
      adobeBanner.observe(viewLifecycleOwner, ::onTaxFormsChanged)
    }
  }

  private fun onEvent(event: LabelEvent) {
    handleNavigation(event)
  }

  private fun onTaxFormsChanged(mbox: BannerData?) {
    if (mbox != null) {
      renderTaxForms(mbox)
    }
  }

  private fun onSummaryChanged(summary: IconCardContent?) {
    // A null summary returns early and leaves the card's previous content in place.
    viewBinding.accountSummaryCard.setContent(summary ?: return)
  }

  private fun onVisibilityChanged(visible: Boolean) {
    viewBinding.accountSummaryCard.isVisible = visible
  }

  private fun bindClickListeners() {
    viewBinding.accountSummaryCard.setOnClickListener(::onCardClicked)
  }

  private fun onCardClicked(view: View) {
    // A card click calls reloadAccount, which clears the banner action and records tracking with
    // bannerShown false; the account itself is not loaded here.
    reloadAccount()
  }

  private fun handleNavigation(event: LabelEvent) {
    // Only transfer-money labels lead anywhere; other label events are ignored.
    if (event is TransferMoneyLabel) {
      startActivity(Intent(IntentFactory.create()))
    }
  }

  private fun injectDependencies() {
    val component = AllyBankApplication.getComponent()
    // checkNotNull throws IllegalStateException when the application component has not been
    // created yet.
    checkNotNull(component) { "AppComponent is not initialized" }
    component.inject(this)
  }

  private fun renderTaxForms(mbox: BannerData) {
    // Mutates the observed banner object in place before binding it.
    mbox.apply {
      iconResource = R.drawable.ic_tax_forms
      backgroundColor = com.dralevan.R.color.transparent
    }
    viewBinding.apply {
      // The cast requires the banner data to be a SimpleTextTeaserModel; any other BannerData
      // throws ClassCastException.
      mboxTeaser.bind(mbox as SimpleTextTeaserModel)
      mboxCard.visibility = View.VISIBLE
    }
  }

  private fun reloadAccount() {
    with(viewModel) {
      clearBannerAction()
      trackSiteCatalyst(bannerShown = false)
    }
  }
}
