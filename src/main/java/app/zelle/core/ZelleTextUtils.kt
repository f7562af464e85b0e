/*
 * Collects stateless helpers for the payment screens. They italicize every occurrence of the
 * R.string.zelle text across a view tree, filter invoices, mask account numbers, and build a
 * pending-items summary from plural resources. They also choose the next token-verification step
 * and handle small input and keyboard tasks. highlightZelleInViews walks the view hierarchy and
 * hands each TextView it finds to highlightZelle, and highlightInvalid reuses showKeyboard.
 */
package app.zelle.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.enroll.model.PhoneToken
import app.enroll.model.Token
import app.enroll.model.TokenAction
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice as InboundInvoice2
import app.util3.StringSanitizer
import com.dralevan.zelle.R

object ZelleTextUtils {
    /**
     * Each search resumes one character past the start of the previous match, so overlapping
     * matches are spanned too. When there is no match, the loop never runs and the text is
     * reassigned unchanged.
     */
    private fun highlightZelle(view: TextView) {
        val textZelle = view.context.getString(R.string.zelle)
        SpannableString(view.text).let { spannable ->
            var characterAt = spannable.toString().indexOf(textZelle)
            while (characterAt >= 0) {
                spannable.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    characterAt,
                    characterAt + textZelle.length,
                    0
                )
                characterAt =
                    spannable.toString().indexOf(textZelle, characterAt + 1)
            }
            view.text = spannable
        }
    }

    /**
     * Only children are visited, so a TextView passed in as parent is not itself highlighted.
     * Nested ViewGroups are searched recursively, and subclasses of TextView such as buttons and
     * edit fields are highlighted too.
     */
    fun highlightZelleInViews(parent: View) {
        if (parent is ViewGroup) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val view: View = parent.getChildAt(i)
                if (view is TextView) {
                    highlightZelle(view)
                } else if (view is ViewGroup) {
                    highlightZelleInViews(view)
                }
            }
        }
    }

    fun filterFinalUnpaid(invoices: List<InboundInvoice2>): List<InboundInvoice2> {
        // Both values are compared exactly, so other spellings or cases of FINAL and UNPAID are
        // dropped.
        return invoices.filter {
            it.status == "FINAL"
                    && it.paymentStatus == "UNPAID"
        }
    }

    /**
     * For example, "123456789" becomes "•••-•••-6789". Input shorter than four characters is
     * returned unmasked, and null gives "".
     */
    fun maskAccountNumber(accountNumber: String?) = accountNumber?.let {
        if (it.length >= 4) {
            "•••-•••-" + (it.substring(it.length - 4))
        } else accountNumber
    } ?: ""

    /**
     * For example, 2 payments and 0 requests produce you_have_pending with the plural text for 2
     * payments, and positive counts on both sides produce you_have_pending_and. Zero or negative
     * counts on both sides return "".
     */
    fun buildPendingSummary(resources: Resources, paymentCount: Int, requestCount: Int): String {
        val paymentStr = if (paymentCount > 0) {
            resources.getQuantityString(R.plurals.payment, paymentCount, paymentCount)
        } else {
            ""
        }
        val requestStr = if (requestCount > 0) {
            resources.getQuantityString(
                R.plurals.payment_request,
                requestCount,
                requestCount
            )
        } else {
            ""
        }
        return when {
            paymentCount > 0 && requestCount > 0 -> {
                resources.getString(R.string.you_have_pending_and, paymentStr, requestStr)
            }

            paymentCount > 0 -> {
                resources.getString(R.string.you_have_pending, paymentStr)
            }

            requestCount > 0 -> {
                resources.getString(R.string.you_have_pending, requestStr)
            }

            else -> ""
        }
    }

    /**
     * Checks run in order, so a verified token wins over everything else, and zero remaining
     * attempts wins over a code that was already sent. Only a PhoneToken can lead to TCPA, and
     * only when TCPA is not yet accepted.
     */
    fun tokenAction(tokenSelected: Token): TokenAction {

        if (tokenSelected.isVerified()) {
            // already verified
            return TokenAction.VERIFY_FI
        }

        if (tokenSelected.remainingValidationAttempts == 0) {
            return TokenAction.OTP_EXPIRED
        }

        if (tokenSelected.isVerificationCodeSent() && !tokenSelected.isCodeExpired) {
            return TokenAction.OTP_ENTRY
        }

        if (tokenSelected.isVerificationCodeSent() && tokenSelected.isCodeExpired) {
            return TokenAction.OTP_EXPIRED
        }

        // else generate a code
        if (tokenSelected is PhoneToken) {
            return if (tokenSelected.isTcpaAccepted()) TokenAction.OTP else TokenAction.TCPA
        }
        return TokenAction.OTP
    }

    fun isAmountBelow(amount: String, anInt: Int = 1): Boolean {
        return (StringSanitizer.removeCurrencySymbols(amount).toDouble() < anInt)
    }

    //remove any characters other than digits
    fun stripNonDigits(stringToClean: String): String {
        // For example, "(555) 123-4567" becomes "5551234567".
        return stringToClean.replace(Regex("[^\\d]"), "")
    }

    fun showKeyboard(view: View?, activity: FragmentActivity?) {
        // The keyboard is requested only when the view actually took focus; a null activity, or a
        // service that is not an InputMethodManager, silently skips it.
        if (view != null && view.requestFocus()) {
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /** Marks a rejected entry: selects what was typed and brings the keyboard up on the field for a new try. */
    fun highlightInvalid(view: android.widget.EditText, activity: FragmentActivity?) {
        view.selectAll()
        showKeyboard(view, activity)
    }
}
