/*
 * Shows the accounts supplied by the injected RtpPresenter in a divided vertical list and lets the
 * user pick one. The adapter is created along with the fragment but gets its data only in
 * onViewCreated. A tap hands the chosen account to the presenter and then navigates back. The
 * presenter must be injected before the view is created or before any row is tapped.
 */
package app.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banking.model.VendorAccount
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.rdsn.BaseFragment
import javax.inject.Inject

class RtpRegisteredAccountFragment : BaseFragment() {
    override fun isHomeUpEnabled(): Boolean = false
    override fun getTitle(): String = getString(com.dralevan.R.string.from_account)

    /**
     * The safe call makes this do nothing while viewInteractor is null.
     */
    override fun hideProgressBar() {
        viewInteractor?.hideProgressBar()
    }

    /**
     * Being lateinit, reading this before injection throws UninitializedPropertyAccessException,
     * which would happen both in onViewCreated and in the click handler.
     */
    @Inject
    lateinit var presenter: RtpPresenter

    /**
     * The adapter belongs to the fragment instance rather than to its view, so it is reused if the
     * view is recreated.
     */
    private val adapter = AccountAdapter(object : AccountClickListener {
        override fun onAccountClicked(account: VendorAccount) {
            // The selection is stored before going back, so the screen that opened the picker can
            // read it once it returns.
            presenter.selectAccount(account)
            // Leave the picker once an account has been chosen
            viewInteractor?.onBackPressed()
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_rtp_registered_from_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each findViewById call looks up the same RecyclerView again.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_accounts).layoutManager =
            LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_accounts).addItemDecoration(
            DividerItemDecoration(view.context,DividerItemDecoration.VERTICAL))
        // The accounts are reloaded each time the view is created and are set before the adapter
        // is attached to the list.
        adapter.setAccounts(presenter.getAccounts())
        requireView().findViewById<RecyclerView>(R.id.recyclerView_accounts).adapter = adapter
    }
}
