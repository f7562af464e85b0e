/*
 * A bottom-sheet dialog fragment that only shows the account-limit transactions layout, with no
 * menu items, arguments or data of its own.
 */
package app.accountlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dralevan.MobileBanking.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AccountLimitTransactionsFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this sheet from adding items to the host's options menu.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The layout is inflated with attachToRoot false because the dialog fragment attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_account_limit_transactions, container, false)
    }

    companion object {

        /**
         * Takes no parameters, so the fragment is created with no arguments bundle.
         */
        fun newInstance(): AccountLimitTransactionsFragment {
            return AccountLimitTransactionsFragment()
        }
    }
}
