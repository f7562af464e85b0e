/*
 * Transactions widget that keeps a transaction type, period, row limit, details flag and optional
 * filter for its invoke script. setParameters replaces all five and then calls refreshWidget.
 * limit defaults to 5 and showDetails to true, but filter has no default, so callers must pass it,
 * even when it is null.
 */
package com.dralevan.wealth.ui.view.webview

import android.content.Context
import android.util.AttributeSet
import com.dralevan.wealth.R
import app.wealth.model.PerformancePeriod
import app.wealth.model.TransactionType

/**
 * View extension of a WebView to visualize and interact with Transactions.
 */
internal class TransactionsWebView(context: Context, attrs: AttributeSet?) :
    BaseWidgetWebView(context, attrs) {

    private val ready: Boolean = true
    override fun isReady() = ready
    override val showUserWarningMessage = true
    override val localHtmlFile: String = "transactions.html"
    override val childClassNameForDebug = TransactionsWebView::class.java.simpleName
    override val childWidgetName: String
        get() = context.getString(R.string.transactions_widget_name)
    override val childWidgetOnEmptyMessage: String
        get() = context.getString(R.string.webview_on_empty_timeframe_transactions)

    private var transactionType =
        TransactionType.REALIZED_GAIN_LOSS.value
    private var period: Int? = PerformancePeriod.YTD.value
    private var limit: Int? = 5
    private var showDetails = true
    private var filter: String? = null

    /**
     * Stores the new parameters and reloads the widget.
     */
    fun setParameters(
        transactionType: Int,
        period: Int,
        limit: Int = 5,
        showDetails: Boolean = true,
        filter: String?,
    ) {
        this.period = period
        this.transactionType = transactionType
        this.limit = limit
        this.showDetails = showDetails
        this.filter = filter
        refreshWidget()
    }

    override fun buildInvokeScript(token: String): String {
        // Every argument except showDetails is quoted, numbers included, and a null filter becomes
        // the text null; for example, type 3, period 1, limit 5 and showDetails true with no
        // filter give invoke('<host>','<token>','null','3','1', '5', true);.
        return "invoke('$host','$token','$filter','$transactionType','$period', '$limit', $showDetails);"
    }

}
