/*
 * Shows the details of one selected order and acts as the passive view for an
 * OrderDetailPresenter. onViewCreated builds the presenter from this fragment and the embedded
 * order detail view, hides the order actions, wires pull-to-refresh and the four buttons, and
 * finally hands over the order stored under "SELECTED_ORDER". From then on the presenter pushes
 * text and visibility into the binding through the many setter and show callbacks, and button taps
 * call back into the presenter. Loading, progress and errors are also forwarded to the host
 * activity, which must be an OrdersActivity.
 */
package app.invest.orders

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.orderdetail.OrderDetailPresenter
import app.orderdetail.OrderDetailPresenter.OrderDetailView
import app.orderdetail.OrderDetailPresenterImpl
import app.orders.OrderHolder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.orders.view.OrdersActivity
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ActionKey
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget as TradeLevel
import ui.binding.InvestOrderDetailsBinding as FragmentInvestOrderDetailsBinding
import com.dralevan.MobileBanking.utilities.viewbinding.createViewBinding
import app.invest.InvestState
import app.common.Pair2
import app.bank.data.ServiceError
import app.bundle.BundleBuilder
import java.util.Date

class OrderDetailsFragment : EvlaRoBaseFragment(), OrderDetailView,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created through the createViewBinding delegate from the fragment's own layoutInflater, so
     * every view lookup in this class goes through this one binding instance.
     */
    private val binding by createViewBinding { fragment ->
        FragmentInvestOrderDetailsBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Assigned only in onViewCreated. Any callback or onDestroyView that reaches it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: OrderDetailPresenter

    /**
     * Returns the binding root instead of inflating with the given inflater and container, so both
     * arguments go unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super each time the view is torn down. The next onViewCreated builds a new
        // presenter.
        presenter.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only while attached to an activity. Inside run the receiver is the
        // activity, so the qualified this makes getString resolve against the fragment.
        activity?.run {
            title = this@OrderDetailsFragment.getString(R.string.order_detail)
        }
        presenter = OrderDetailPresenterImpl(context, this, binding.orderDetailView)
        // Actions are hidden before any order is supplied, so no buttons show until the presenter
        // decides which ones apply.
        presenter.hideOrderActions()
        setupRefresh()
        bindClickListeners()

        // When there are no arguments, or nothing parcelable is stored under the key,
        // setOrderRequest is never called and the presenter receives no order. The key must match
        // the one written in newInstance.
        arguments?.run {
            getParcelable<SelectedOrder>("SELECTED_ORDER")?.let {
                // The qualified this is needed because the receiver here is the arguments Bundle.
                this@OrderDetailsFragment.presenter.setOrderRequest(it)
            }
        }
    }

    private fun bindClickListeners() {
        binding.run {
            // These are method references to handlers that ignore the clicked view.
            modifyButton.setOnClickListener(::onModifyClick)
            cancelButton.setOnClickListener(::onCancelClick)
            // The market cancel and regular cancel buttons both end in the same presenter call.
            marketCancelButton.setOnClickListener(::onMarketCancelClick)
            copyButton.setOnClickListener(::onCopyClick)
        }
    }

    private fun onCopyClick(view: View) {
        // modifyOrCopy receives false from the copy button and true from the modify button. That
        // flag is the only difference between the two paths.
        presenter.modifyOrCopy(false)
    }

    private fun onMarketCancelClick(view: View) {
        presenter.cancelOrder()
    }

    private fun onCancelClick(view: View) {
        presenter.cancelOrder()
    }

    private fun onModifyClick(view: View) {
        presenter.modifyOrCopy(true)
    }

    private fun setupRefresh() {
        with(binding.refreshLayout) {
            setDistanceToTriggerSync(200)
            // The fragment itself is the listener, so a swipe lands in onRefresh below.
            setOnRefreshListener(this@OrderDetailsFragment)
        }
    }

    override fun onRefresh() {
        // The refresh is skipped when detached or when the activity is finishing. Otherwise the
        // loading indicator and swipe spinner are cleared first, and the presenter reloads
        // afterwards.
        activity?.takeIf { !it.isFinishing }?.let {
            this.hideLoading()
            binding.refreshLayout.isRefreshing = false
            presenter.refresh()
        }
    }

    override fun onServiceError(serviceError: ServiceError?) {
        // The error is rendered in the fragment before the host is notified. The cast throws if
        // the fragment is detached or hosted by any other activity type.
        showData(serviceError)
        (activity as OrdersActivity).onOrderError()
    }

    override fun showLoading() {
        // super runs first, then the host's progress indicator is shown. hideLoading mirrors this
        // order.
        super.showLoading()
        (activity as OrdersActivity).showProgress()
    }

    override fun hideLoading() {
        super.hideLoading()
        (activity as OrdersActivity).hideProgress()
    }

    override fun setHeaderVisible(show: Boolean) {
        binding.quantityLayout.visibility = (if (!show) 8 else 0)
    }

    override fun setTotalLabel(text: String?) {
        binding.footerEstimation.textLabelEsttotal.text = text
    }

    override fun setAllOrNone(text: String?) {
        binding.allOrNone.text = text
    }

    override fun setClosed(closed: Boolean) {
        binding.copyLayout.visibility = (if (closed) 0 else 8)
    }

    override fun setNotes(body: String?, alignStart: Boolean) {
        binding.run {
            // The reason layout is made visible on every call, whatever the alignment.
            binding.reasonLayout.visibility = View.VISIBLE
            val requestNumberView = quantity
            // The if is an expression: its gravity value is applied to the quantity view by also
            // before the text is set.
            if (alignStart) {
                // Gravity.START
                0x800003
            } else {
                Gravity.END
            }.also { requestNumberView.gravity = it }
            quantity.text = body
        }
    }

    override fun setTimeInForce(text: String?) {
        binding.executedQuantity.text = text
    }

    override fun setLoadingVisible(visibility: Boolean) {
        binding.commissionLayout.visibility = (if (visibility) View.VISIBLE else View.GONE)
    }

    override fun setExpiration(choosableDate: String?) {
        binding.averagePrice.text = choosableDate
    }

    override fun setOrderId(text: String?) {
        binding.type.text = text
    }

    override fun setAccount(accountName: String?) {
        binding.accountName.text = accountName
    }

    override fun setSecurityType(securityType: String?) {
        binding.distribution.text = securityType
    }

    override fun showDetails(show: Boolean) {
        binding.detailsLayout.visibility = (if (show) View.VISIBLE else View.GONE)
    }

    override fun setQuoteInfo(baseTotal: String?, updated: Date?) {
        binding.run {
            binding.footerEstimation.textLabelEstdesc.text = baseTotal
            // Called with false and the given date, which may be null.
            quoteAttribution.updateAttribution(false, updated)
        }
    }

    override fun setDescriptionWithColor(text: String?, color: Int) {
        binding.reason.let { orderReason ->
            orderReason.text = text
            orderReason.setTextColor(color)
        }
    }

    override fun setQuantityValue(contractsText: String?) {
        binding.orderId.text = contractsText
    }

    override fun showExpiration(show: Boolean) {
        binding.averagePriceLayout.visibility = (if (show) View.VISIBLE else View.GONE)
    }

    override fun showQuantity(show: Boolean) {
        binding.executedQuantityLayout.visibility = (if (show) 0 else 8)
    }

    override fun setPriceText(body: String?) {
        binding.transaction.text = body
    }

    override fun showSuccess() {
        // Loading is shown before the dialog and is not hidden here. Tapping OK calls
        // navigateToTrade with an empty OrderHolder, isCancel false and the ORDER level, so
        // InvestState is updated and the activity handles a back press.
        showLoading()
        showDialog(
            getString(R.string.cancel_title),
            getString(R.string.cancel_success_msg),
            getString(com.dralevan.R.string.ok),
            null, { _, _ ->
                this.navigateToTrade(OrderHolder(), false, TradeLevel.ORDER)
            }, null
        )
    }

    override fun showAmount(show: Boolean) {
        binding.allOrNoneLayout.visibility = (if (show) View.VISIBLE else View.GONE)
    }

    override fun setStopPrice(stopPriceText: String?) {
        binding.duration.text = stopPriceText
    }

    override fun setModifyEnabled(visible: Boolean) {
        binding.cancelButton.visibility = (if (visible) 0 else 8)
    }


    override fun setDuration(body: String?) {
        binding.description.text = body
    }

    override fun setQuantityLabel(contractsLabel: String?) {
        binding.labelQuantity.text = contractsLabel
    }

    override fun setCancelEnabled(visible: Boolean) {
        binding.modifyButton.visibility = (if (visible) 0 else 8)
    }

    override fun setStatus(statusText: String?) {
        binding.commission.text = statusText
    }

    override fun navigateToTrade(
        requestMessageObject: OrderHolder?,
        isCancel: Boolean,
        tradeScreen: TradeLevel?
    ) {

        // In both branches the holder, the trade tab action key and the trade level are written to
        // the InvestState singleton before navigating.
        InvestState.getInstance().run {
            setOptionsSettings(requestMessageObject, ActionKey.ACTION_KEY_TRADE_TAB)
            setTradeLevel(tradeScreen)
        }
        // true opens the host's trade tab, which requires an OrdersActivity host. false delegates
        // to the activity's back press, or does nothing if detached.
        if (isCancel) {
            (activity as OrdersActivity).openTradeTab()
        } else {
            activity?.onBackPressed()
        }
    }

    override fun showPrice(show: Boolean) {
        binding.transactionLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showNotes(show: Boolean) {
        binding.strategyLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showReplace(show: Boolean) {
        binding.typeLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setBottomText(baseTotal: String?) {
        binding.footerEstimation.textOrderEstTotal.text = baseTotal
    }

    override fun setSymbol(symbol: String?) {
        binding.datePlaced.text = symbol
    }

    override fun setCommission(commission: String?) {
        binding.basedOn.text = commission
    }

    override fun showAdvanced(show: Boolean) {
        binding.durationLayout.visibility = (if (show) View.VISIBLE else View.GONE)
    }

    override fun setOrderType(orderType: String?) {
        binding.status.text = orderType
    }

    override fun setCancelable2(visible: Boolean) {
        binding.marketCancelButton.visibility = (if (visible) 0 else 8)
    }

    override fun setButtonsVisible(show: Boolean) {
        binding.distributionLayout.visibility = (if (show) 0 else 8)
    }

    /**
     * Returns the current text of the total label, which is whatever setTotalLabel last set.
     */
    override fun getTitle2(): CharSequence {
        return binding.footerEstimation.textLabelEsttotal.text
    }

    companion object {
        /**
         * Stores the order, which may be null, under "SELECTED_ORDER" via BundleBuilder.
         * onViewCreated reads it back with the same key.
         */
        fun newInstance(orderRequest: SelectedOrder?): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            val bundle = BundleBuilder.build(Pair2("SELECTED_ORDER", orderRequest))
            fragment.arguments = bundle
            return fragment
        }
    }
}
