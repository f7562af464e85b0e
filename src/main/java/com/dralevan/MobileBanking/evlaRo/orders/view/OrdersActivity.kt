package com.dralevan.MobileBanking.evlaRo.orders.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.invest.orders.OrderDetailsFragment
import app.invest.orders.OrdersFragment
import app.invest.orders.SelectedOrder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity

/**
 * Host of the invest order list and an order's details. Finishing with RESULT_OK (after a
 * cancelled order) tells the invest home to open its trade tab.
 */
class OrdersActivity : EvlaRoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invest_orders)
        mProgressBar = findViewById(R.id.invest_progressbar)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.orders_fragment_container, OrdersFragment.newInstance())
                .commit()
        }
    }

    override fun showLoading() {
        mProgressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mProgressBar?.visibility = View.GONE
    }

    /** A failed order call leaves the details and goes back to the list. */
    fun onOrderError() {
        hideProgress()
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    fun openOrderDetails(selectedOrder: SelectedOrder?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.orders_fragment_container, OrderDetailsFragment.newInstance(selectedOrder))
            .addToBackStack(OrderDetailsFragment::class.java.simpleName)
            .commit()
    }

    fun openTradeTab() {
        val result = Intent()
        result.putExtra("GOTO_TRADE_TAB", true)
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
