package com.pelleza.link.exception

/** Ends a link flow that finds no network connection; LinkWebViewActivity exits with it. */
object LinkNoNetworkException : Exception("No network connection is available")
