package com.dralevan.wealth.ui.view.webview

import androidx.lifecycle.ViewModelProvider

// Supplies the default view model factory of the activity hosting the widget.
internal class WebViewFactorySupplier(private val owner: BaseWidgetWebView) : ()->ViewModelProvider.Factory {
    /**
     * Pairs with WebViewStoreSupplier so view models resolved for the widget use the activity's
     * default factory.
     */
    override fun invoke(): ViewModelProvider.Factory  = owner.activity.defaultViewModelProviderFactory
}
