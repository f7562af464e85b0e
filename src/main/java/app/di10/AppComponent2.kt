package app.di10

import account.AccountSettings
import app.account.support.LazyValue
import app.api.ResponseUnwrapper
import com.google.gson.Gson
import core.CoreComponent
import retrofit2.Retrofit
import service.ApiService

/**
 * Exposes the network and settings objects that other components read through this interface.
 */
interface AppComponent2 {

    fun accountSettings(): AccountSettings

    fun retrofit(): Retrofit

    fun gson(): Gson

    fun responseUnwrapper(): ResponseUnwrapper

    fun apiService(): ApiService

    /**
     * Its result must be told apart from retrofit() by the caller, since both return the same
     * type.
     */
    fun alternateRetrofit(): Retrofit

    // Lazily creates the AppComponent from the CoreComponent
    companion object : LazyValue<CoreComponent, AppComponent>({ coreComponent ->
        AppComponentImpl.builder().create(coreComponent)
    })
}
