package com.dralevan.wealth.ui.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import app.account.support.Logger
import app.wealth.viewmodel.WebviewViewModel

/**
 * A web view showing one portfolio widget: it loads the widget's page from the assets and runs
 * the widget's invoke script once the page and the session token are there. The view model is
 * the hosting activity's, shared with the wealth screens.
 */
@SuppressLint("SetJavaScriptEnabled")
internal abstract class BaseWidgetWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    abstract fun isReady(): Boolean
    abstract val showUserWarningMessage: Boolean
    abstract val localHtmlFile: String
    abstract val childClassNameForDebug: String
    abstract val childWidgetName: String
    abstract val childWidgetOnEmptyMessage: String
    abstract fun buildInvokeScript(token: String): String

    val activity: ComponentActivity
        get() = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<ComponentActivity>().first()

    private val viewModel = ViewModelLazy(WebviewViewModel::class, WebViewStoreSupplier(this), WebViewFactorySupplier(this))

    fun getViewModel(): WebviewViewModel = viewModel.value

    val host: String
        get() = getViewModel().host

    private var pageLoaded = false

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                pageLoaded = true
                onReload()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The page is loaded once; a view attached again keeps its page and observers.
        if (url == null) {
            val page = context.assets.open(localHtmlFile).bufferedReader().use { it.readText() }
            loadDataWithBaseURL("file:///android_asset/", getViewModel().replaceProductionFlag(page).orEmpty(), "text/html", "UTF-8", null)
            getViewModel().tokenLiveData.observe(activity) { refreshWidget() }
            getViewModel().refreshFlag.observe(activity) { if (it) refreshData(updateFromRemote = true) }
        }
    }

    /** Runs the widget's script with the current token; nothing runs before the page and token are there. */
    fun refreshWidget() {
        val token = getViewModel().tokenLiveData.value ?: return
        if (pageLoaded) {
            Logger.debug(childClassNameForDebug, "invoke")
            evaluateJavascript(buildInvokeScript(token), null)
        }
    }

    /** Called when the page has loaded. */
    open fun onReload() = refreshWidget()

    /** Called when the screen asks for fresh content. */
    open fun refreshData(updateFromRemote: Boolean) = refreshWidget()
}
