package app.keepalive


import javax.inject.Inject

class KeepAliveController @Inject constructor(
    private val keepAliveApi: KeepAliveApi
) {

    /** Asks the bank service to keep the signed-in session alive (KeepAliveManager's timer). */
    suspend fun callKeepAlive() {
        keepAliveApi.keepAlive()
    }

    /**
     * The companion object is empty and declares no members.
     */
    companion object
}
