// Stand-in for the account-linking SDK's own screens (its institution sign-in and account choice), whose linking
// service is not on this machine: the user gives the bank, routing number and account number of the account to link,
// and the flow hands the caller a public token that carries them, which the local server's link route reads.
package com.pelleza.link

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Base64
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dralevan.MobileBanking.R
import com.pelleza.link.result.LinkResultHandler
import org.json.JSONObject

class LinkAccountDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val token = requireArguments().getString(ARG_TOKEN)
        fun field(hint: Int, type: Int) = EditText(requireContext()).apply { this.hint = getString(hint); inputType = type }
        val bank = field(R.string.link_bank_name, InputType.TYPE_CLASS_TEXT)
        val routing = field(R.string.routing_number, InputType.TYPE_CLASS_NUMBER)
        val number = field(R.string.account_number, InputType.TYPE_CLASS_NUMBER)
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 16, 48, 0)
            addView(bank)
            addView(routing)
            addView(number)
        }
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.link_choose_account)
            .setView(content)
            .setPositiveButton(R.string.link_account) { _, _ ->
                val account = JSONObject().put("institution", bank.text.toString().trim())
                    .put("routingNumber", routing.text.toString()).put("accountNumber", number.text.toString())
                val publicToken = "public-" + token + "." +
                    Base64.encodeToString(account.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
                val data = Intent().putExtra(LinkResultHandler.EXTRA_PUBLIC_TOKEN, publicToken)
                    .putExtra(LinkResultHandler.EXTRA_METADATA_JSON, "{\"link_token\":\"$token\"}")
                targetFragment?.onActivityResult(LinkResultHandler.LINK_REQUEST_CODE, Activity.RESULT_OK, data)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                targetFragment?.onActivityResult(LinkResultHandler.LINK_REQUEST_CODE, Activity.RESULT_CANCELED, null)
            }
            .create()
    }

    companion object {
        private const val ARG_TOKEN = "link_token"

        fun newInstance(token: String?) = LinkAccountDialog().apply { arguments = bundleOf(ARG_TOKEN to token) }
    }
}
