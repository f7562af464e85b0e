package sync.api

import com.brabelia.mobilesdk.sync.request.ApiResponse

/**
 * Result of one sync call: the server response it was made from.
 */
class SyncResponse(val response: ApiResponse)
