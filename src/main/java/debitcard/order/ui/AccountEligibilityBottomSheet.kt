/*
 * Shows a bottom sheet that lists account eligibility rules as bulleted text and offers a call-us
 * action. When the view is created, the sheet records a page view, fills four message views with
 * bulleted strings and wires up the call button. Tapping the button records the action and opens a
 * call sheet that dials whichever number the user picks.
 */
package debitcard.order.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.assets.NavigationHelper
import debitcard.support.CardPhoneNumbers
import app.debitcard.binding.BottomSheetAccountEligibilityBinding
import app.tracking2.AnalyticsTracker
import callus.CallUsBottomSheet

class AccountEligibilityBottomSheet : BottomSheetDialogFragment() {

    /**
     * The binding is inflated from the fragment's own layout inflater rather than the one passed
     * to onCreateView, and no parent container is given.
     */
    private val viewBindingProperty = viewBinding { fragment: Fragment ->
        BottomSheetAccountEligibilityBinding.inflate(fragment.layoutInflater)
    }
    private val viewBinding: BottomSheetAccountEligibilityBinding by viewBindingProperty

    companion object FACTORY {
        fun newInstance(): AccountEligibilityBottomSheet =
            AccountEligibilityBottomSheet()
    }

    private fun showCallUsDialog(view: View) {
        AnalyticsTracker.getInstance()
            .trackActionOnPage("Account Eligibility Modal", "Order Debit Card", null, "Call Us")
        // A missing number becomes an empty string, so the call sheet always receives two non-null
        // strings.
        val usNumber = CardPhoneNumbers.getUsNumber() ?: ""
        val internationalNumber = CardPhoneNumbers.getInternationalNumber() ?: ""
        CallUsBottomSheet.newInstance(
            usNumber,
            internationalNumber,
            { usNumber: String -> NavigationHelper.dial(
                requireActivity(),
                usNumber
            ) },
            { internationalNumber: String -> NavigationHelper.dial(
                requireActivity(),
                internationalNumber
            ) }
        ).show(parentFragmentManager, null)
    }

    /**
     * prependIndent puts a space before each non-blank line and turns an empty text into a single
     * space, so index 0 always exists for the one-character bullet span; for example "Savings"
     * becomes " Savings", with the bullet anchored on the leading space.
     */
    private fun toBulletSpannable(text: String): SpannableString =
        SpannableString(text.prependIndent(" ")).apply {
            setSpan(BulletSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return viewBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.getInstance().trackState("Account Eligibility Modal", "Order Debit Card", null)

        with(viewBinding) {
            message1.text = toBulletSpannable(getString(R.string.order_debit_card_accounts_eligibility_message2))
            message2.text = toBulletSpannable(getString(R.string.order_debit_card_accounts_eligibility_message3))
            message3.text = toBulletSpannable(getString(R.string.order_debit_card_accounts_eligibility_message4))
            message4.text = toBulletSpannable(getString(R.string.order_debit_card_accounts_eligibility_message5))
            callUsButton.setOnClickListener { showCallUsDialog(it) }
        }
    }
}
