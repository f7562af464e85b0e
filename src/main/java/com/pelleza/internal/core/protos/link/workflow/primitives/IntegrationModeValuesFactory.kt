/*
 * Lists the nine named IntegrationMode objects, codes 0 to 8; any omitted here would decode
 * through fromValue as UNRECOGNIZED.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val IntegrationModeValuesFactory: Function0<List<IntegrationMode>> = { listOf(IntegrationMode.UNKNOWN, IntegrationMode.IFRAME, IntegrationMode.WEBVIEW, IntegrationMode.IOS_SDK_WEBVIEW, IntegrationMode.ANDROID_SDK_WEBVIEW, IntegrationMode.IOS_SDK_OUT_OF_PROCESS_WEBVIEW, IntegrationMode.ANDROID_SDK_OUT_OF_PROCESS_WEBVIEW, IntegrationMode.TAB_WINDOW, IntegrationMode.REDIRECT_URI) }
