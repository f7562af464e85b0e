/*
 * Provider functions wiring the place-search chain: a named Retrofit instance creates the
 * AtmApiService, AtmLocationsRemoteDataSourceImpl is handed out as the PlaceFetcher, and that
 * fetcher is wrapped in DataRepositoryImpl to serve as the PlaceSearchApi.
 */
package app.di9

import app.login.data.DataRepositoryImpl
import app.places.PlaceFetcher
import app.places.search.PlaceSearchApi
import api.AtmApiService
import datasource.AtmLocationsRemoteDataSourceImpl
import javax.inject.Named
import retrofit2.Retrofit

object RepositoryModule {

    fun provideRepository(remoteDataSource: PlaceFetcher): PlaceSearchApi =
        DataRepositoryImpl(remoteDataSource)

    fun provideApiService(@Named("apigeeRetrofitService") retrofit: Retrofit): AtmApiService =
        retrofit.create(AtmApiService::class.java)

    fun provideRemoteDataSource(atmLocationsRemoteDataSourceImpl: AtmLocationsRemoteDataSourceImpl): PlaceFetcher =
        atmLocationsRemoteDataSourceImpl
}
