/*
 * Asset allocation widget built on the shared widget web view base: it names its local HTML page,
 * warning flag and display strings, and turns its stored detail flag and asset type into a
 * JavaScript invoke call. updateDisplay overwrites both values and then calls refreshWidget, so
 * the next script built carries the new selection.
 */
package com.dralevan.wealth.ui.view.webview

import android.content.Context
import android.util.AttributeSet
import com.dralevan.wealth.R
import app.wealth.model.AllocationType

/**
 * View extension of a WebView to visualize and interact with Asset Allocation
 */
internal class AssetAllocationWebview(context: Context, attrs: AttributeSet?) :
    BaseWidgetWebView(context, attrs) {

    private var ready: Boolean = false
    override fun isReady(): Boolean = ready
    override val showUserWarningMessage: Boolean = true
    override val localHtmlFile: String = "asset_allocation.html"
    override val childClassNameForDebug = AssetAllocationWebview::class.java.simpleName
    override val childWidgetName: String
        get() = context.getString(R.string.allocation_widget_name)
    override val childWidgetOnEmptyMessage: String
        get() = context.getString(R.string.webview_on_empty_allocation)

    private var detailed: Boolean? = false
    private var assetType = AllocationType.ASSET_TYPE_DATA.index

    override fun buildInvokeScript(token: String): String {
        // The asset type goes in unquoted as a number and detailed as a bare true or false; for
        // example, token abc, assetType 3 and detailed true give invoke('<host>','abc',3,true);.
        return "invoke('$host','$token',$assetType,$detailed);"
    }

    fun updateDisplay(detailed: Boolean, assetType: Int) {
        this.detailed = detailed
        this.assetType = assetType
        refreshWidget()
    }
}
