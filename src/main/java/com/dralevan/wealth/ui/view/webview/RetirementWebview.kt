/*
 * Retirement widget whose invoke script carries only the host and token, with no user warning and
 * an empty empty-state message. The refreshData override hands the remote-update flag straight to
 * the view model's updateRetirement.
 */
package com.dralevan.wealth.ui.view.webview

import android.content.Context
import android.util.AttributeSet
import com.dralevan.wealth.R

internal class RetirementWebview(context: Context, attrs: AttributeSet?) :
    BaseWidgetWebView(context, attrs) {

    private var ready: Boolean = false
    override fun isReady(): Boolean = ready

    override val showUserWarningMessage = false
    override val localHtmlFile: String = "retirement.html"
    override val childClassNameForDebug: String = RetirementWebview::class.java.simpleName
    override val childWidgetName: String
        get() = context.getString(R.string.retirement_widget_name)
    override val childWidgetOnEmptyMessage = ""

    override fun buildInvokeScript(token: String): String {
        return "invoke('$host','$token');"
    }

    /**
     * updateFromRemote is passed through unchanged, so the view model decides whether to fetch
     * remotely or use local data.
     */
    override fun refreshData(updateFromRemote: Boolean) {
        getViewModel().updateRetirement(updateFromRemote)
    }
}
