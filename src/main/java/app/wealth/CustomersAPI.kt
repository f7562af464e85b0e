package app.wealth

/**
 * Retrofit service of the wealth customers' endpoints, built by WealthApiModule.customersApi; the
 * app calls none of its endpoints yet.
 */
interface CustomersAPI
