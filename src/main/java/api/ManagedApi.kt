package api

/**
 * The managed-portfolio Retrofit API (built by ServiceModule.provideInvestManagedService on the
 * "investRetrofitManagedService" Retrofit). No code in the tree calls an endpoint on it yet.
 */
interface ManagedApi
