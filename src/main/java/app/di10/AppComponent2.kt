package app.di10

import settings.AccountSettings
import app.account.support.LazyValue
import app.api.ResponseUnwrapper
import com.google.gson.Gson
import app.di2.AppComponent as CoreComponent
import retrofit2.Retrofit
import app.buckets.ApiService

/**
 * Exposes the network and settings objects that other components read through this interface.
 */
interface AppComponent2 {

    fun getAccountSettings(): AccountSettings

    fun getRetrofitV2(): Retrofit

    fun getGson(): Gson

    fun getBankConfig(): ResponseUnwrapper

    fun getCardControls(): ApiService

    /**
     * Its result must be told apart from getRetrofitV2() by the caller, since both return the same
     * type.
     */
    fun getRetrofit(): Retrofit

    /** Builds a fresh AppComponent2 from the core component on each call (the companion keeps one). */
    object FACTORY {
        fun create(coreComponent: CoreComponent): AppComponent2 = AppComponentImpl.builder().build(coreComponent)
    }

    // Lazily creates the AppComponent from the CoreComponent
    companion object : LazyValue<CoreComponent, AppComponent>({ coreComponent ->
        AppComponentImpl.builder().build(coreComponent)
    })
}
