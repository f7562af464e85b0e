package app.keepalive

import retrofit2.Response
import retrofit2.http.PUT

/**
 * The bank service's keep-alive endpoints, made by Retrofit (app.di14.NetworkModule.provideBankApi) and held by
 * KeepAliveController.
 */
interface KeepAliveApi {
    /** Extends the signed-in bank session; the server answers 401 once the session has timed out. */
    @PUT("keepalive")
    suspend fun keepAlive(): Response<Unit>
}
