package com.pelleza.internal

import android.view.View
import android.webkit.WebView

/** The view a link activity shows: its [root], holding the [webView] the link flow runs in. */
internal class LinkView(val root: View, val webView: WebView)
