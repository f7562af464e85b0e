/*
 * Shows a list of required investment notices, chosen by integer codes in the fragment arguments,
 * and then hands off to the host activity's web step. newInstance stores the codes under
 * ARG_INTERSTITIALS. onViewCreated records an analytics state, sets the title and binds the views,
 * which turns the codes into text. The continue button records an action and asks an
 * InvestInterstitialActivity host to show the web interstitial.
 */
package app.invest.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import app.tracking2.AnalyticsTracker
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.interstitial.InvestInterstitialActivity

class InvestInterstitialFragment : BaseFragment() {

    /**
     * Treats each code as a 1-based position in the invest_esign_array string resource and joins
     * the matching strings with newlines. No newline follows the entry for the last code, and
     * codes above the array size are skipped. For example, codes [1, 3] over a three-string array
     * give the first and third strings on two lines.
     */
    private fun buildInterstitialText(interstitial: IntArray): StringBuilder {
        val sb = StringBuilder()
        val interstitialArray = resources.getStringArray(R.array.invest_esign_array)
        interstitial.forEachIndexed { index, item ->
            if (item <= interstitialArray.size) {
                sb.append(interstitialArray[item - 1])

                if (index != interstitial.size - 1) {
                    sb.append("\n")
                }
            }
        }

        return sb
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_invest_interstitial_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance().trackState("Interstitial", "Invest", "")
        activity?.title = getString(R.string.invest_interstitial_title)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        view.findViewById<Button>(R.id.btn_interstitial_continue).apply {
            setOnClickListener(::onContinueClicked)
        }

        view.findViewById<TextView>(R.id.tv_bulleted_list).apply {
            // Missing arguments give an empty array, so the list shows empty text.
            text = buildInterstitialText(arguments?.getIntArray("ARG_INTERSTITIALS") ?: intArrayOf())
        }
    }

    /**
     * If the host is not an InvestInterstitialActivity, only the analytics call has an effect.
     */
    private fun onContinueClicked(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage("Interstitial", "Invest", "", "Continue")

        (activity as? InvestInterstitialActivity)?.showWebInterstitial()
    }

    companion object Factory {
        fun newInstance(interstitial: IntArray): InvestInterstitialFragment =
            InvestInterstitialFragment().apply {
                // This key must match the one read in bindViews.
                arguments = bundleOf("ARG_INTERSTITIALS" to interstitial)
            }
    }
}
