package com.dralevan.wealth.ui.view.webview

import androidx.lifecycle.ViewModelStore

// Supplies the view model store of the activity hosting the widget.
internal class WebViewStoreSupplier(private val owner: BaseWidgetWebView) : ()->ViewModelStore {
    /**
     * Read on each call, so the store comes from whatever activity the owner currently reports.
     */
    override fun invoke(): ViewModelStore = owner.activity.viewModelStore
}
