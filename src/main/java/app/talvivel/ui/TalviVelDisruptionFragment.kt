/*
 * Shows the extended-hours disruption notice: two messages, each with a highlighted phrase, and
 * four clickable areas that each log an analytics action and then hand off to the host activity.
 * onViewCreated sets the title, clears focus, fills the text and listeners, and then logs a page
 * view; onResume plays the animation. Navigation other than the trade button only happens when the
 * host is an InvestDisruptionActivity.
 */
package app.talvivel.ui

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.assets.clearFocus
import app.format.DeviceUtils
import app.invest.InvestPreferences
import app.tracking2.AnalyticsTracker
import app.util3.HtmlUtils
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.holdings.InvestDisruptionActivity
import ui.binding.TalviVelDisruptionBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding

class TalviVelDisruptionFragment : EvlaRoBaseFragment() {
  /**
   * BindingInflater creates the binding from the fragment's layout inflater, and onCreateView
   * returns its root, so the layout is not attached to container.
   */
  private val bindingProperty by viewBinding(BindingInflater)
  private val binding get() = bindingProperty

  private fun setUpViews() {
    // Opening this screen sets the talviVelDisruption preference to true.
    InvestPreferences.getInstance().setTalviVelDisruption(true)

    val etfMessage = getString(R.string.trade_info_exthrs_disruption_etf)
    val etfHighlightMessage = getString(R.string.trade_info_exthrs_disruption_etf_highlight)
    val etfSpannable = SpannableString(etfMessage)
    // The highlight text must occur inside the message, and the link-coloured span covers its
    // first occurrence. For a message "Browse the ETF screener" with highlight "ETF screener",
    // indexOf gives 11 and the end is 11 + 12 = 23.
    etfSpannable.setSpan(
        ForegroundColorSpan(HtmlUtils.resolveColorInt(requireContext(), com.dralevan.R.attr.textColorLink)),
        etfMessage.indexOf(etfHighlightMessage), etfMessage.indexOf(etfHighlightMessage) + etfHighlightMessage.length, 0)
    binding.etfContent.setText(etfSpannable, TextView.BufferType.SPANNABLE)

    val transferMessage = getString(R.string.trade_info_exthrs_disruption_transfer)
    val transferHighlightMessage = getString(R.string.trade_info_exthrs_disruption_transfer_highlight)
    val transferSpannable = SpannableString(transferMessage)
    transferSpannable.setSpan(
        ForegroundColorSpan(HtmlUtils.resolveColorInt(requireContext(), com.dralevan.R.attr.textColorLink)),
        transferMessage.indexOf(transferHighlightMessage), transferMessage.indexOf(transferHighlightMessage) + transferHighlightMessage.length, 0)
    binding.transferContent.setText(transferSpannable, TextView.BufferType.SPANNABLE)

    // The listeners sit on the whole text views, so a tap anywhere in the message opens the
    // target, not only a tap on the coloured phrase.
    binding.etfContent.setOnClickListener { onEtfScreenerClicked(it) }
    binding.transferContent.setOnClickListener { onMakeTransferClicked(it) }
    binding.tradeButton.setOnClickListener { onTradeTicketClicked(it) }
    binding.ctaText.setOnClickListener { onMarketHoursClicked(it) }
  }

  /**
   * The action is logged first; when the host is not an InvestDisruptionActivity, the as? cast
   * gives null and nothing opens.
   */
  private fun onEtfScreenerClicked(it: View) {
    AnalyticsTracker.getInstance().trackActionOnPage(
        "Extended Hours Disruption",
        "Invest",
        null,
        "ETF screener")
    (activity as? InvestDisruptionActivity)?.openEtfScreener()
  }

  private fun onMakeTransferClicked(it: View) {
    AnalyticsTracker.getInstance().trackActionOnPage(
        "Extended Hours Disruption",
        "Invest",
        null,
        "Make a Transfer Now"
    )
    (activity as? InvestDisruptionActivity)?.openTransfer()
  }

  private fun onTradeTicketClicked(it: View) {
    AnalyticsTracker.getInstance().trackActionOnPage(
        "Extended Hours Disruption",
        "Invest",
        null,
        "Go to Trade Ticket"
    )
    // RESULT_OK is set before finishing, so the activity that started this one receives it.
    activity?.setResult(Activity.RESULT_OK)
    activity?.finish()
  }

  private fun onMarketHoursClicked(it: View) {
    AnalyticsTracker.getInstance().trackActionOnPage(
        "Extended Hours Disruption",
        "Invest",
        null,
        "What are Extended Market Hours"
    )
    (activity as? InvestDisruptionActivity)?.showUrlFragment("https://www.bank.example/invest/disclosures/extended-hours-trading.html")
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? = binding.root

  override fun onResume() {
    super.onResume()
    // This is checked on each resume, so the animation plays again whenever the screen returns,
    // unless animations are disabled on the device.
    if (DeviceUtils.areAnimationsEnabled(requireActivity())) {
      binding.animation.playAnimation()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    activity?.setTitle(R.string.trades_exthrs_alert_title)

    clearFocus()
    setUpViews()

    AnalyticsTracker.getInstance().trackState(
        "Extended Hours Disruption",
        "Invest",
        null
    )
  }

  private object BindingInflater : (Fragment) -> TalviVelDisruptionBinding {
    override fun invoke(fragment: Fragment) = TalviVelDisruptionBinding.inflate(fragment.layoutInflater)
  }

  companion object
}
