package com.pelleza.internal

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network connection that reaches the internet. */
internal fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Colours the status bar with [color] (a colour string such as "#RRGGBB" handed in by the app); no colour, or one that
 * does not parse, keeps the theme's colour.
 */
internal fun Activity.setStatusBarColor(color: String?) {
    if (color.isNullOrEmpty()) {
        return
    }
    try {
        window.statusBarColor = Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        // Not a colour: the theme's colour stays.
    }
}
