/*
 * Shows a modal account picker built from a dialog layout whose RecyclerView lists the given
 * accounts, with the starting row taken from selectedPosition. The list is sized to half the
 * display height. Only the positive button acts: it reads the adapter's selected position at click
 * time and passes that account's accountNumberPvtEncrypt to onAccountSelected. The negative button
 * closes the dialog without calling back.
 */
package dialog.accountselection

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.wealth.R
import app.extensions.addDivider
import norterix.InvestAccountAdapter

/**
 * Inflating with a null root is intended, because the AlertDialog supplies the parent for the
 * custom view.
 */
@SuppressLint("InflateParams")
fun Context.showAccountSelectionDialog(
    accountsList: List<InvestAccount>,
    selectedPosition: Int,
    onAccountSelected: (String) -> Unit,
) {
    val li = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val dialogView = li.inflate(R.layout.dialog_account_selection, null)
    val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycler_view_accounts)
    val adapter = InvestAccountAdapter(accountsList, selectedPosition)

    recyclerView.addDivider(R.drawable.list_divider_light_grey)

    // Half of the whole physical display, not this window; for example, 2000 pixels high gives a
    // 1000-pixel list.
    val height = (Resources.getSystem().displayMetrics.heightPixels / 2)
    recyclerView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, height)
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)

    // The adapter is attached only when the posted runnable runs on the view's message queue, so
    // the list shows no rows until then.
    recyclerView.post {
        recyclerView.adapter = adapter
    }

    AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
        .setView(dialogView)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.positive_button)) { _, _ ->
            val account = accountsList[adapter.selectedPosition]
            // Throws if the chosen account has no accountNumberPvtEncrypt, and the callback is
            // then not run; the index above must also lie within accountsList.
            val accountNumber = requireNotNull(account.accountNumberPvtEncrypt)
            onAccountSelected(accountNumber)

        }
        .setNegativeButton(getString(R.string.negative_button)) { _, _ -> }
        .show()
}
