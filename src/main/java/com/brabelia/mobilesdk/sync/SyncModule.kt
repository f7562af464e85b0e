/*
 * An SDK module that exposes the provider used for server API requests.
 */
package com.brabelia.mobilesdk.sync

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider

interface SyncModule : BrabeliaSDK.Module {
    val request: ApiRequestProvider
}
