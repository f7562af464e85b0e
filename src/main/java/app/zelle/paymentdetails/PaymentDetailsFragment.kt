/*
 * Shows the details of one payment as a list and offers cancel and stop actions, acting as the
 * passive view for the injected presenter. newInstance stores the Payment in the fragment
 * arguments. onViewCreated wires the RecyclerView and then hands that Payment to the presenter,
 * which calls back into showDetails and the two button setters. The confirm dialogs route the
 * user's choice back to presenter.cancelPayment or presenter.stopPayment, and onDestroyView tells
 * the presenter to drop its pending work.
 */
package app.zelle.paymentdetails

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.MobileBanking.rdsn.BaseFragment
import javax.inject.Inject

internal class PaymentDetailsFragment : BaseFragment(), PaymentDetailsView {
    @Inject
    lateinit var presenter: PaymentPresenter

    /**
     * Created with the fragment and attached to the list in onViewCreated; showDetails replaces
     * its items as a whole.
     */
    private val paymentAdapter: PaymentDetailsAdapter = PaymentDetailsAdapter()

    companion object Factory {
        fun newInstance(payment: Payment): PaymentDetailsFragment {
            val fragment = PaymentDetailsFragment()
            fragment.arguments = Bundle().apply {
                // The key must match the one read in onViewCreated, or the presenter would be
                // bound to a null payment.
                putParcelable("PAYMENT", payment)
            }
            return fragment
        }
    }

    override fun showPaymentStopped() {
        viewInteractor.showMessage(getString(R.string.zelle_payment_stopped_message))
    }

    override fun showPaymentCanceled() {
        viewInteractor.showMessage(getString(R.string.zelle_payment_canceled_message))
    }

    override fun showStopPaymentDialog() {
        // Only the confirm option gets a listener, which calls presenter.stopPayment; the keep
        // option is passed a null listener.
        viewInteractor.showConfirmOnUi(
            getString(R.string.zelle_stop_payment_title),
            null,
            getString(R.string.zelle_stop_payment),
            getString(R.string.zelle_keep_payment),
            DialogInterface.OnClickListener { _, _ ->
                presenter.stopPayment()
            },
            null as DialogInterface.OnClickListener?
        )
    }

    override fun showDetails(list: List<ListItem2>?) {
        // A null list leaves the current rows as they are; otherwise the whole item list is
        // swapped and the adapter is told everything changed.
        list?.run {
            paymentAdapter.items = this
            paymentAdapter.notifyDataSetChanged()
        }
    }

    override fun showCancelPaymentDialog() {
        viewInteractor.showConfirmOnUi(getString(R.string.zelle_cancel_payment_title), null,
            getString(R.string.zelle_cancel_payment),
            getString(R.string.zelle_keep_payment),
            DialogInterface.OnClickListener { _, _ ->
                presenter.cancelPayment()
            },
            null as DialogInterface.OnClickListener?)
    }

    override fun hideLoading() {
        viewInteractor.dismissProgress()
    }

    override fun showLoading() {
        viewInteractor.showProgress(false)
    }

    override fun getTitle(): CharSequence {
        return getString(R.string.zelle_activity_payment_details_title)
    }

    override fun setStopButtonVisible(visible: Boolean) {
        // Needs the fragment's view to exist, which holds here because the presenter calls this
        // from bindPayment during onViewCreated.
        view!!.findViewById<Button>(R.id.btn_stop).run {
            if (visible) {
                // The click listener is attached only when the button is shown, and a tap opens
                // the confirm dialog through the presenter rather than stopping at once.
                view!!.findViewById<Button>(R.id.btn_stop).setOnClickListener { v -> presenter.onStopClicked() }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zelle_activity_payment_details, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter dispose its in-flight requests, so their callbacks stop once the view
        // is gone.
        presenter.onViewDestroyed()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The list is set up before binding, so the rows that bindPayment pushes have an adapter
        // to land in.
        this.view!!.findViewById<RecyclerView>(R.id.rv_payment_details).run {
            layoutManager = LinearLayoutManager(this@PaymentDetailsFragment.context)
            addItemDecoration(DividerItemDecoration(this@PaymentDetailsFragment.context, LinearLayoutManager.VERTICAL))
            adapter = paymentAdapter
        }

        // This is null when there are no arguments or no payment under the key; the presenter then
        // builds no rows and hides both buttons.
        val payment = arguments?.getParcelable<Payment>("PAYMENT")
        presenter.bindPayment(payment)
    }

    override fun closeScreen() {
        viewInteractor.onBackPressed()
    }

    override fun setCancelButtonVisible(visible: Boolean) {
        view!!.findViewById<Button>(R.id.btn_cancel).run {
            if (visible) {
                // As with the stop button, the tap only asks the presenter to show the cancel
                // confirmation.
                view!!.findViewById<Button>(R.id.btn_cancel).setOnClickListener { v -> presenter.onCancelClicked() }
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }
}
