/*
 * A What's New page that offers debit card controls. Dependencies are injected in onCreate, and
 * the page is marked seen there. The button click is tracked, then the injected use case starts
 * the debit card activity with this fragment as its DebitCardView. The use case calls back
 * onRequestSuccess, which shows the no-debit-card dialog.
 */
package app.whatsnew2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.format.DebitCardLinkUseCase as DebitCardRequestPresenter
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.AllyBankApplication
import javax.inject.Inject
import ui.binding.DebitCardWhatsNewBinding

class DebitCardLinkFragment : WhatsNewBaseFragment(), DebitCardRequestPresenter.DebitCardView {

  @Inject lateinit var debitCardLinkUseCase: DebitCardRequestPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before any view or callback touches debitCardLinkUseCase, which is
    // lateinit.
    injectDependencies()
    seen = true
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = DebitCardWhatsNewBinding.inflate(inflater, container, false).apply {
      debitCardWhatsnewButton.setOnClickListener {
        onManageControlsClicked(it)
      }
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    AnalyticsTracker.getInstance().trackState("Manage Your Controls", "Tab", "Snapshot")
  }

  override fun onRequestSuccess() {
    // Runs through the DebitCardView callback, after startDebitCardActivity was handed this
    // fragment.
    debitCardLinkUseCase.showNoDebitCardDialog(activity)
  }

  /**
   * Throws if the application component is null, instead of leaving the use case uninitialised.
   */
  private fun injectDependencies() {
    AllyBankApplication.getComponent()?.inject(this)
      ?: throw IllegalStateException("AppComponent is not initialized")
  }

  private fun onManageControlsClicked(view: View) {
    AnalyticsTracker.getInstance().trackActionOnPage("Manage Your Controls", "Tab", "Snapshot", "Manage Your Controls")
    debitCardLinkUseCase.startDebitCardActivity(requireContext(), this)
  }

}
