/*
 * Serves canned JSON from app assets in place of network calls. The interceptor turns each
 * request's method and path into a file name, reads that file under the injected root folder and
 * answers with a 200 JSON response. It never calls proceed, so the chain ends there. The mock
 * Retrofit puts the logging interceptor first and this interceptor second on a client aimed at a
 * placeholder host, with Gson and RxJava2 adapters.
 */
package app.di11

import android.annotation.SuppressLint
import android.content.res.AssetManager
import app.assets.readAsset
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class MockNetworkModule {
    companion object {
        const val MOCK_JSON_ROOT_FOLDER = "mock/"
    }

    @SuppressLint("DefaultLocale")
    private fun buildJsonFileName(httpVerb: String, urlSegments: List<String>): String {
        val stringBuffer = StringBuffer(httpVerb.lowercase(Locale.US))
        urlSegments.forEach { segment ->
            // Blank and numeric segments are left out of the file name
            if (!segment.isBlank() && segment.toIntOrNull() == null && segment.length < 20 ) {
                stringBuffer.append(segment.capitalize())
            }
        }
        stringBuffer.append(".json")
        return stringBuffer.toString()
    }

    @Provides
    @Singleton
    @Named("mockInterceptor")
    fun provideMockInterceptor(assetManager: AssetManager,
                               @Named("mockJsonFileRootFolder") rootPath: String): Interceptor {
        return Interceptor {
            val request = it.request()
            // Read Asset JSON File
            val url = buildJsonFileName(request.method, request.url.encodedPathSegments)
            // A blank asset becomes [], an empty JSON array.
            val responseString = assetManager.readAsset(rootPath + url).takeIf { json -> !json.isBlank() } ?: "[]"
            return@Interceptor Response.Builder()
                    .code(200)
                    .message(responseString)
                    .request(it.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(responseString.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    .addHeader("content-type", "application/json")
                    .build()
        }
    }

    @Provides
    @Singleton
    @Named("mockRetrofit")
    fun provideMockRetrofit(gsonBuilder: GsonBuilder, loggingInterceptor: Interceptor,
                        @Named("mockInterceptor") mockDataInterceptor: Interceptor): Retrofit {
        // Dates parse as yyyy-MM-dd'T'HH:mm:ss:SSS, with a colon before the milliseconds.
        val gson = gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS").create()
        val client = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(mockDataInterceptor)
                .build()
        return Retrofit.Builder()
                .baseUrl("https://mock/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
    }
}
