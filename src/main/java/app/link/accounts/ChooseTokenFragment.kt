/*
 * Shows the user's Zelle phone and email tokens as a selectable list and routes the chosen one
 * into the next enrollment step. The fragment acts as the list view for an injected presenter:
 * after the view is created it asks the presenter to load, either freshly from the server or from
 * cached data, and the presenter calls back with showAccounts. Continue stays disabled until a row
 * is tapped, and it then hands the token to the shared view model and the TokenFlowFragment logic.
 * When that logic answers VERIFY_FI, the presenter checks where the token is held and calls back
 * showInstitution or showAccountError.
 */
package app.link.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsEvent
import app.assets.NavigationHelper
import app.enroll.model.AccountSelectViewModel
import app.enroll.model.Token
import app.enroll.model.TokenAction
import app.enroll.model.TokenType
import app.enroll.token.EnrollmentItem
import app.enroll.token.TokenEnrollmentAdapter
import app.mapping.SessionState
import app.tracking2.AnalyticsTracker
import app.wealth.presentation.ZelleTokenTypeDialog
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import app.zelle.databinding.FragmentChooseTokenBinding
import javax.inject.Inject

internal class ChooseTokenFragment : TokenFlowFragment(), AccountListView
{
  @Inject
  lateinit var presenter: AccountLoadingView

  @Inject
  lateinit var cache: SessionState

  private val binding: FragmentChooseTokenBinding by viewBinding { fragment ->
    FragmentChooseTokenBinding.inflate(fragment.layoutInflater)
  }
  private val viewModel: AccountSelectViewModel by activityViewModels()
  // Only set by a row tap, and Continue is disabled until that tap, so onContinueClicked reads it
  // only after it has a value.
  private lateinit var selectedToken: Token

  private val adapter = TokenEnrollmentAdapter(object : TokenEnrollmentAdapter.EnrollmentListener
  {
    override fun onTokenSelected(token: Token)
    {
      setContinueEnabled(true)
      selectedToken = token
    }

    override fun onAddTapped()
    {
      AnalyticsTracker.getInstance()
        .trackActionOnPage(
          category,
          pageName,
          "",
          "Add Phone or Email"
        )
      val dialog = ZelleTokenTypeDialog.create()
      dialog.show(
        activity?.supportFragmentManager!!,
        ZelleTokenTypeDialog::class.java.simpleName
      )
    }

    override fun onRestrictedTapped()
    {
      // The presenter's getTitle returns the injected bank contact string, which is what gets
      // dialed here.
      NavigationHelper.dialPhone(activity, presenter.getTitle())
    }
  })

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View
  {
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  )
  {
    super.onViewCreated(view, savedInstanceState)
    // Clears the shared activity-scoped loading flag before this screen starts its own loading
    // through the presenter.
    viewModel.setLoading(false)
    binding.tokenList.adapter = adapter
    binding.tokenList.layoutManager = LinearLayoutManager(view.context)
    binding.tokenList.addItemDecoration(
      DividerItemDecoration(
        view.context,
        DividerItemDecoration.VERTICAL
      )
    )
    // Uses the same key that newInstance writes; with no arguments the cached token list is used
    // instead of a network refresh.
    presenter.setLoading(arguments?.getBoolean("REFRESH_TOKEN") ?: false)
    binding.continueButton.setOnClickListener { onContinueClicked() }
    setContinueEnabled(false)
    AnalyticsTracker.getInstance()
      .trackState(category, pageName, "")
  }

  override fun onDestroyView()
  {
    // Cancels the presenter's pending requests so no callback reaches this view after it is gone.
    presenter.dispose()
    super.onDestroyView()
  }

  private fun setContinueEnabled(enabled: Boolean)
  {
    binding.continueButton.isEnabled = enabled
  }

  private val category: String
    get() = "Enroll Email or Phone"

  private val pageName: String
    get() = if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile"

  private fun onContinueClicked()
  {
    AnalyticsTracker.getInstance()
      .trackActionOnPage(
        category,
        pageName,
        "",
        "Continue"
      )
    viewModel.selectToken(selectedToken)
    // Only a VERIFY_FI result, compared case-insensitively, starts the institution check; any
    // other action is left to the superclass.
    val nextStep = super.handleToken(selectedToken)
    if (nextStep.value.equals(TokenAction.VERIFY_FI.value, true))
    {
      val tokenType =
        (if (selectedToken.isPhoneToken) TokenType.PHONE else TokenType.EMAIL).value
      presenter.showDialog(
        selectedToken.phoneNumberFormatted, tokenType,
        selectedToken.tokenId
      )
    }
  }

  override val title: CharSequence
    get() = getString(R.string.title_choose_token)

  override fun showError(errorMessage: String)
  {
    AnalyticsTracker.getInstance()
      .trackPageState(
        category,
        pageName,
        "",
        AnalyticsTracker.getInstance()
          .buildParams(
            AnalyticsEvent.SYSTEM_ERROR,
            errorMessage
          )
      )
    showError8(errorMessage)
  }

  override fun showAccounts(tokens: List<EnrollmentItem>)
  {
    // Resets the adapter's selection to none before the new rows replace the old ones.
    adapter.setSelectedPosition(-1)
    adapter.setItems(tokens)
  }

  companion object
  {
    // Refresh defaults to false, so a plain newInstance() builds the list from cached data.
    fun newInstance(refresh: Boolean = false): ChooseTokenFragment
    {
      val fragment = ChooseTokenFragment()
      val args = Bundle()
      args.putBoolean(
        "REFRESH_TOKEN",
        refresh
      )
      fragment.arguments = args
      return fragment
    }

    // The welcome screen's chooser: the flag is stored under LAUNCH_TRANSACTION_HISTORY_ON_CANCEL.
    fun create(launchTransactionHistoryOnCancel: Boolean): ChooseTokenFragment
    {
      // newInstance always attaches a Bundle, so requireArguments cannot fail here, and this
      // chooser never refreshes.
      val fragment = newInstance()
      fragment.requireArguments().putBoolean("LAUNCH_TRANSACTION_HISTORY_ON_CANCEL", launchTransactionHistoryOnCancel)
      return fragment
    }
  }

  override fun showInstitution(
    tokenName: String,
    tokenId: String,
    tokenType: String,
    tokenFiName: String
  )
  {
    showVerifyFi(tokenName, tokenId, tokenType, tokenFiName)
  }

  override fun showAccountError(
    tokenName: String,
    tokenId: String,
    tokenType: String,
    onUsbError: Boolean
  )
  {
    showSelectAccountFragment(
      tokenName,
      tokenId,
      tokenType,
      onUsbError
    )
  }
}
