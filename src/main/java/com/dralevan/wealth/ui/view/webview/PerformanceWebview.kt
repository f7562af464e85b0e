/*
 * Performance widget that keeps a period, a benchmark view type, a cash flag and an optional extra
 * argument, and writes them into its invoke script. setParameters stores all four values first,
 * then asks the view model for a remote performance update, then calls refreshWidget. The order
 * matters because the script is built from these fields. A reload goes through the same view model
 * call but without the remote update.
 */
package com.dralevan.wealth.ui.view.webview

import android.content.Context
import android.util.AttributeSet
import com.dralevan.wealth.R
import app.wealth.model.PerformanceBenchmark
import app.wealth.model.PerformancePeriod

/**
 * View extension of a WebView to visualize and interact with Performance
 */
internal class PerformanceWebview(context: Context, attrs: AttributeSet?) :
    BaseWidgetWebView(context, attrs) {

    private val ready: Boolean = true
    override fun isReady() = ready
    override val showUserWarningMessage = true
    override val localHtmlFile: String = "performance.html"
    override val childClassNameForDebug = PerformanceWebview::class.java.simpleName
    override val childWidgetName: String =
        context.getString(R.string.performance_widget_name)
    override val childWidgetOnEmptyMessage = ""

    private var period: Int? = PerformancePeriod.YTD.value
    private var viewType = PerformanceBenchmark.NONE.value
    private var includeCash: Boolean? = false
    private var extraArg: String? = null
    /**
     * A reload only asks for a local update (updateFromRemote false), unlike setParameters, which
     * passes true.
     */
    override fun onReload() {
        updateViewModel(updateFromRemote = false)
    }

    /**
     * Passes the update flag on to the widget's view model.
     */
    private fun updateViewModel(updateFromRemote: Boolean) {
        getViewModel().updatePerformance(updateFromRemote)
    }

    /**
     * Stores the new parameters, notifies the view model and reloads the widget.
     */
    fun setParameters(
        period: Int,
        viewType: Int,
        includeCash: Boolean,
        extraArg: String? = null,
    ) {
        this.period = period
        this.viewType = viewType
        this.includeCash = includeCash
        this.extraArg = extraArg
        updateViewModel(updateFromRemote = true)
        refreshWidget()
    }

    override fun buildInvokeScript(token: String): String {
        // Period, view type and cash flag go in unquoted, and extraArg becomes a quoted sixth
        // argument only when it is not null; for example, period 1, viewType 0, includeCash true
        // and no extraArg give invoke('<host>','<token>',1,0,true);.
        return "invoke('$host','$token',$period,$viewType,$includeCash${extraArg?.let { ",'$extraArg'" } ?: ""});"
    }
}
