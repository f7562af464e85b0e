/*
 * Marks objects that want a callback after Gson finishes reading them.
 */
package com.brabelia.mobilesdk.core.framework

interface JsonPostProcessable {
    fun onJsonPostProcess()
}
