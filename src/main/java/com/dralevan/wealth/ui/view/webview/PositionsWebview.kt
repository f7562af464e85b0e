/*
 * Positions widget that keeps an asset type, an include-closed flag and an optional text filter
 * for its invoke script. setParameters replaces all three together and then calls refreshWidget.
 * Its name and empty-state message are read from resources once, when the view is constructed.
 */
package com.dralevan.wealth.ui.view.webview

import android.content.Context
import android.util.AttributeSet
import com.dralevan.wealth.R
import app.wealth.model.AllocationType

/**
 * View extension of a WebView to visualize and interact with Positions.
 */
internal class PositionsWebview(context: Context, attrs: AttributeSet?) :
    BaseWidgetWebView(context, attrs) {

    private val ready: Boolean = true
    override val showUserWarningMessage = true
    override val localHtmlFile: String = "positions.html"
    override val childClassNameForDebug = PositionsWebview::class.java.simpleName
    override val childWidgetName: String =
        context.getString(R.string.positions_widget_name)
    override val childWidgetOnEmptyMessage: String =
        context.getString(R.string.webview_on_empty_timeframe_positions)

    private var assetType = AllocationType.ASSET_TYPE_DATA.index
    private var includeClosed = true
    private var filter: String? = null

    override fun isReady() = ready

    /**
     * Stores the new parameters and reloads the widget.
     */
    fun setParameters(assetType: Int, includeClosed: Boolean, filter: String?) {
        this.assetType = assetType
        this.includeClosed = includeClosed
        this.filter = filter
        refreshWidget()
    }

    override fun buildInvokeScript(token: String): String {
        // The asset type and filter are quoted as strings, and a null filter is interpolated as
        // the text null; for example, assetType 2, filter null and includeClosed false give
        // invoke('<host>','<token>','2','null', false);.
        return "invoke('$host','$token','$assetType','$filter', $includeClosed);"
    }

}
