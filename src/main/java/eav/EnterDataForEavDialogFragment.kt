/*
 * Builds its form in code: three EditText fields in a vertical LinearLayout, prefilled from the
 * arguments that newInstance stores. The result goes straight to the target fragment's
 * onActivityResult. A missing target drops the result.
 */
package eav

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import account5.Account
import com.dralevan.MobileBanking.R

/**
 * The mock external-account verification step of the account selection (SavingsNavigator.goToExternalAccount): asks for
 * the guid, routing number and account number to verify with, and hands the target fragment (request code 83) the
 * account it was opened for, that account with the entered numbers, and the guid.
 */
class EnterDataForEavDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The account stays nullable here. If it is absent, the number fields start empty and the
        // edited copy is left out of the result.
        val account = args.getParcelable<Account>(ARG_ACCOUNT)
        // The guid field has no hint or input type, so it takes any text. Its typed value, not the
        // original argument, is what gets returned.
        val guidInput = EditText(requireContext()).apply { setText(args.getString(ARG_GUID)) }
        val routingInput = EditText(requireContext()).apply {
            hint = getString(R.string.routing_number)
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(account?.routingNumber)
        }
        val accountInput = EditText(requireContext()).apply {
            hint = getString(R.string.account_number)
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(account?.accountNumber)
        }
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(guidInput)
            addView(routingInput)
            addView(accountInput)
        }
        // The dialog is not made non-cancelable. A back press or outside tap runs neither button
        // handler, so the target then gets no result at all.
        return AlertDialog.Builder(requireContext())
            .setView(content)
            .setPositiveButton(R.string.submit) { _, _ ->
                val data = Intent()
                    .putExtra(EXTRA_REAL_ACCOUNT, account)
                    .putExtra(EXTRA_GUID, guidInput.text.toString())
                // The edited copy is added only when an account came in. The target must treat
                // EXTRA_RTN_AND_ACCOUNT as possibly missing even on RESULT_OK.
                if (account != null) {
                    data.putExtra(
                        EXTRA_RTN_AND_ACCOUNT,
                        account.copy(routingNumber = routingInput.text.toString(), accountNumber = accountInput.text.toString())
                    )
                }
                // targetRequestCode is whatever the caller set with setTargetFragment. Cancel
                // sends RESULT_CANCELED with null data on that same code.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
            }
            .create()
    }

    companion object {
        private const val ARG_GUID = "guid"
        private const val ARG_ACCOUNT = "account"
        private const val EXTRA_REAL_ACCOUNT = "ally.extra.EXTRA_EAV_REAL_ACCOUNT"
        private const val EXTRA_RTN_AND_ACCOUNT = "ally.extra.EAV_MOCK_RTN_AND_ACCOUNT"
        private const val EXTRA_GUID = "ally.extra.EAV_MOCK_GUID"

        /**
         * Both values travel in the arguments bundle, so they are restored when the fragment is
         * recreated. Account must be Parcelable, matching the getParcelable read in
         * onCreateDialog.
         */
        fun newInstance(guid: String, account: Account): EnterDataForEavDialogFragment =
            EnterDataForEavDialogFragment().apply { arguments = bundleOf(ARG_GUID to guid, ARG_ACCOUNT to account) }
    }
}
