/*
 * Performance summary widget that shows no user warning and has empty widget name and empty-state
 * text. It keeps a period and an optional extra argument. setPeriod replaces both and calls
 * refreshWidget, and buildInvokeScript writes them into the invoke call.
 */
package com.dralevan.wealth.ui.view.webview

import android.content.Context
import android.util.AttributeSet
import app.wealth.model.PerformancePeriod

/**
 * View extension of a WebView to visualize and interact with the Performance summary
 */
internal class PerformanceSummaryWebView(context: Context, attrs: AttributeSet?) :
    BaseWidgetWebView(context, attrs) {

    private val ready: Boolean = true
    override fun isReady() = ready
    override val showUserWarningMessage = false
    override val localHtmlFile: String = "performance_summary.html"
    override val childClassNameForDebug = PerformanceSummaryWebView::class.java.simpleName
    override val childWidgetName: String = ""
    override val childWidgetOnEmptyMessage = ""
    private var period: Int? = PerformancePeriod.YTD.value
    private var extraArg: String? = null

    fun setPeriod(period: Int, extraArg: String? = null) {
        this.period = period
        this.extraArg = extraArg
        refreshWidget()
    }

    override fun buildInvokeScript(token: String): String {
        // With a null extraArg the call ends after the period; otherwise ,'value' is appended, so
        // period 2 with extraArg x gives invoke('<host>','<token>',2,'x');.
        return "invoke('$host','$token',$period${extraArg?.let { ",'$extraArg'" } ?: ""});"
    }
}
