/*
 * Banner fragment that shows the commission banner through a presenter, drawn as a flat,
 * transparent, non-clickable card. The presenter is built in onCreate once a context is attached
 * and dropped in onDestroy. Binding content reaches the presenter only while a host fragment
 * exists, and banner clicks do nothing.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades

import android.graphics.Color
import android.os.Bundle
import app.home.CommissionBannerPresenter
import app.home.PortfolioMessageView
import invest.banner.InvestBannerFragment

class TradesCardFragment : InvestBannerFragment(false), PortfolioMessageView {

    private var presenter: CommissionBannerPresenter? = null

    override fun onBindContent() {
        getHostFragment()?.let {
            presenter?.showCommissionBanner()
        }

    }

    override fun onBannerActionClicked() {
    }

    override fun onBannerContainerClicked() {
    }

    override fun onInitState() {
        getBannerContainer().setCardBackgroundColor(Color.TRANSPARENT)
        getBannerContainer().cardElevation = 0f
        getBannerContainer().isClickable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = context?.let { CommissionBannerPresenter(it, this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference makes any later onBindContent a no-op.
        presenter?.let {
            presenter = null
        }
    }

    companion object {
        fun newInstance(): TradesCardFragment {
            return TradesCardFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
