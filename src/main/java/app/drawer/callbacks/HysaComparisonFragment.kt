/*
 * Shows a screen comparing a savings account with a high-yield savings account, with APY rates
 * supplied by the injected presenter. onCreate injects the presenter, and onCreateView attaches
 * this fragment as the presenter's view. onViewCreated wires the clicks and the scroll shadow,
 * then asks for rates. onDestroyView detaches the presenter and clears the scroll listener. The
 * presenter calls back through the DrawerActions overrides to fill three rate labels and to open
 * the conversion screen. Its coroutines run in the view lifecycle scope, so they are cancelled
 * along with the view.
 */
package app.drawer.callbacks

import pelmevo.ui.convert.HysaConversionFragment
import calnovik.PelmeVoComponent
import calnovik.ScrollListenerAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.accountlimit.AccountLimitTransactionsFragment
import app.assets.NavigationHelper
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import ui.binding.HysaComparisonBinding

class HysaComparisonFragment : BaseFragment(), DrawerActions {

    private val viewBinding: HysaComparisonBinding by viewBinding { HysaComparisonBinding.inflate(it.layoutInflater) }

    @Inject
    lateinit var presenter: HysaComparisonPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onCreateView touches the lateinit presenter, or
        // that access throws.
        PelmeVoComponent.requireComponent().injectDetails(this)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Attaching before onViewCreated calls loadRates matters: the presenter's calls are
        // null-safe, so with no view attached they would silently do nothing.
        presenter.attachView(this)
        return viewBinding.root

    }

    override fun onDestroyView() {
        presenter.detachView()
        // Removing the listener releases the ScrollListenerAnimator, which holds the footer shadow
        // view and this view's lifecycle scope.
        viewBinding.scrollableContent.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { NavigationHelper.configureActivity(it) }
        viewBinding.scrollableContent.setOnScrollChangeListener(ScrollListenerAnimator(viewBinding.bottomFooterShadow, viewLifecycleOwner.lifecycleScope));
        bindEvents()
        // After the view is recreated, a presenter holding cached rates republishes them instead
        // of fetching again.
        presenter.loadRates()
    }

    private fun bindEvents() {
        val limitTransactionFragmentString = "limitTransactionFragment"
        viewBinding.imgLimitTransactions.setOnClickListener {
            // The tag lookup stops repeated taps from stacking a second limit dialog while one is
            // already showing.
            if (parentFragmentManager.findFragmentByTag(limitTransactionFragmentString) == null) {
                AccountLimitTransactionsFragment.newInstance()
                    .show(parentFragmentManager, limitTransactionFragmentString)
            }
        }

        viewBinding.btnGetStarted.setOnClickListener { onInfoButtonClick(it) }
        viewBinding.btnKeepTools.setOnClickListener { onCloseClick(it) }
    }

    private fun onInfoButtonClick(view: View) {
        presenter.onHysaInfoClick()
    }

    private fun onCloseClick(view: View) {
        activity?.finish()
    }

    /**
     * Opens the conversion screen with the cached high-yield rate text, which is empty if no rate
     * has loaded; it is skipped once the fragment is detached from its context.
     */
    override fun showErrorMessage(hysaAPY: String) {
        if (context != null) {
            activity?.let {
                NavigationHelper.showFragment(
                    it, HysaConversionFragment.newInstance(hysaAPY), true
                )
            }
        }
    }

    override fun showWarningMessage(rate: String) {
        viewBinding.onlineSavingsApyRate.text = rate
    }

    override fun showInfoMessage(rate: String) {
        viewBinding.highYieldSavingsApyRate.text = rate
    }

    /**
     * The presenter sends this label the same text it sends to highYieldSavingsApyRate.
     */
    override fun navigateTo(rate: String) {
        viewBinding.hysaRate.text = rate
    }

    override fun getCoroutineScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope

    override val title: CharSequence
        get() = getString(R.string.compare_accounts)

    companion object {
        fun newInstance() = HysaComparisonFragment()

    }
}
