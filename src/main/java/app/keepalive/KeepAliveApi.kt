package app.keepalive

/**
 * The bank service's keep-alive endpoints, made by Retrofit (app.di14.NetworkModule.provideBankApi) and held by
 * KeepAliveController; no caller invokes an endpoint of it yet.
 */
interface KeepAliveApi
