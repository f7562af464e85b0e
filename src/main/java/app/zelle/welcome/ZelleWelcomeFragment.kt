/*
 * Welcome screen of an enrollment flow that records a page-state analytics event once its view is
 * created. Tapping the Get Started button marks the shared view model as started and records the
 * tap. It then navigates according to how many cached pending requests have payments or requests.
 */
package app.zelle.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.assets.navigateTo
import auth.ui.TokenFlowFragment
import app.enroll.model.AccountSelectViewModel
import app.link.accounts.ChooseTokenFragment
import app.mapping.SessionState
import app.summary.view.TokenInterruptFragment
import app.tracking2.AnalyticsTracker
import app.zelle.databinding.FragmentWelcomeBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import javax.inject.Inject

class ZelleWelcomeFragment : TokenFlowFragment()
{
  /**
   * Injected; it must be set before the button is tapped, because the click handler reads
   * pendingRequests from it.
   */
  @Inject
  lateinit var cache: SessionState

  /**
   * Scoped to the activity, so the started flag is shared with other fragments in the same
   * activity.
   */
  private val viewModel: AccountSelectViewModel by activityViewModels()

  private val binding by viewBinding { FragmentWelcomeBinding.inflate(it.layoutInflater) }
  override val title: CharSequence get() = getString(R.string.title_welcome)

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?)
  {
    super.onViewCreated(view, savedInstanceState)
    AnalyticsTracker.getInstance().trackState(getAnalyticsName(), getAnalyticsFlowName(), "")
    // The safe call means no listener is attached when the binding has no such button.
    binding.btnGetStarted?.setOnClickListener {
      continueToNextScreen()
    }
  }

  private fun continueToNextScreen()
  {
    with(cache.pendingRequests)
    {
      // Keeps only entries whose payment and request counts add up to more than zero.
      val items = filter { it.paymentCount + it.requestCount > 0 }
      viewModel.markStarted(true)
      AnalyticsTracker.getInstance().trackActionOnPage(getAnalyticsName(), getAnalyticsFlowName(), "", "Get Started")
      when
      {
        // Exactly one qualifying entry opens its interrupt screen directly; zero or several open
        // the chooser, which launches transaction history on cancel.
        items.size == 1 -> activity.navigateTo(TokenInterruptFragment.create(items[0]), true)
        else -> activity.navigateTo(ChooseTokenFragment.create(launchTransactionHistoryOnCancel = true), true)
      }
    }
  }

  /**
   * Both tracking calls use these names, so the page state and the tap are reported under the same
   * page and flow.
   */
  private fun getAnalyticsName() = "Send Money with Zelle"
  private fun getAnalyticsFlowName() = "Zelle Enrollment"
}
