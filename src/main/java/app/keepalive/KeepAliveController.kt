package app.keepalive


import javax.inject.Inject

class KeepAliveController @Inject constructor(
    private val keepAliveApi: KeepAliveApi
) {

    /**
     * The companion object is empty and declares no members.
     */
    companion object
}
