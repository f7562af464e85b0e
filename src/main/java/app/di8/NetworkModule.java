/*
 * Builds the app's HTTP stack: a shared OkHttpClient.Builder with timeouts, a disk cache and
 * optional redaction, then one client per service family that adds its own request interceptor
 * and, for some, a cookie jar over WebService's cookie handler, then Retrofit instances that bind
 * those clients to base URLs and converters. Most interceptor methods follow one path: fail fast
 * when the device has no network, rewrite the outgoing request with headers taken from session
 * state, proceed, and for most families feed the response headers back into WebService so the CSRF
 * token and cookies are current for the next call. State is shared through static singletons such
 * as WebService, AppSession, InvestState, UserInfoStore and EnvironmentSettings, not through
 * fields, so these must be populated before the first request runs. Clients reach Retrofit wrapped
 * in dagger.Lazy, and the two URL-rewriting interceptors turn 404 and 500 responses into
 * exceptions instead of returning them.
 */
package app.di8;

import android.app.Application;
import android.content.Context;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.research.data.MoverDeserializer;
import com.dralevan.MobileBanking.evlaRo.service.models.etfscreener.ETFScreenerFilterSerializer;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.QuoteDualityDeserializer;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import app.analytics3.AnalyticsTracker;
import app.auth3.AppSession;
import app.connection2.ApiClient;
import connection.ApiConfig;
import app.connection2.WebService;
import app.di6.AppException;
import app.di6.HttpStatusException;
import etf.FilterCriteria;
import app.format.DeviceInfo2;
import app.format.DeviceUtils;
import app.format.GsonFactory;
import network.client.OkHttpClientFactory;
import network.client.RequestExtensions;
import network.client.RetrofitExtensions;
import app.invest.InvestState;
import market.Mover;
import app.sanitize.LogRocketController;
import app.sanitize.RedactingInterceptor;
import session2.HeaderMaps;
import session2.SessionStore;
import app.injection2.UserInfoStore;
import app.account.support.Logger;
import app.account.support.StringUtils;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Represents a network module. Contains configured objects for retrieving data over HTTP.
 */
public class NetworkModule {

    /**
     * Log tag used by bankIntercept, cmsIntercept and logMessage; the HeaderMaps-driven and wealth
     * interceptors log under the class's simple name instead, so a log filter on this tag misses
     * their timeout messages.
     */
    private static final String TAG = "m2";

    /**
     * Common starting point for every Retrofit instance here: it sets the base URL and an RxJava 2
     * call adapter, so service methods can return RxJava 2 types, and passes the client still
     * wrapped in dagger.Lazy, so this call does not build the OkHttpClient. Retrofit rejects a
     * base URL whose path does not end in a slash, which is why most callers append "/". No
     * converter is added; each caller picks Gson, Moshi or none.
     */
    public static Retrofit.Builder newRetrofitBuilder(String url, dagger.Lazy<OkHttpClient> clientProvider) {
        return RetrofitExtensions.withCallFactory(
                new Retrofit.Builder()
                        .baseUrl(url)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                clientProvider
        );
    }

    /**
     * Used for JSON services read with Moshi; each call builds a fresh Moshi with no custom
     * adapters, so every response type must work with Moshi's built-in adapters.
     */
    private Retrofit buildMoshiRetrofit(String url, dagger.Lazy<OkHttpClient> clientProvider) {
        Retrofit.Builder builder = newRetrofitBuilder(url, clientProvider);
        builder.addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()));
        return builder.build();
    }

    /**
     * Only three environment names get a Referer, and they are matched case-insensitively, so
     * "qa2" and "QA2" both select the second value. A null name or any other name leaves the
     * request's Referer untouched. Because header() replaces, a Referer set earlier is overwritten
     * only in the matching cases.
     */
    private void addRefererHeader(Request.Builder builder) {
        String environment = EnvironmentSettings.environment;
        if (environment != null) {
            if (environment.equalsIgnoreCase("QA1")) {
                builder.header("Referer", "https://secure-qa1.bank.example/");
            } else if (EnvironmentSettings.environment.equalsIgnoreCase("QA2")) {
                builder.header("Referer", "https://secure-qa2.bank.example/");
            } else if (EnvironmentSettings.environment.equalsIgnoreCase("QA3")) {
                builder.header("Referer", "https://secure-qa3.bank.example/");
            }
        }
    }

    /**
     * Each interceptor provider returns a lambda that captures the injected Context and store and
     * calls the matching private intercept method on every request that passes through the client
     * it is added to.
     */
    @Named("bankRequestInterceptor")
    Interceptor provideBankRequestInterceptor(final Context context, final SessionStore sessionStore) {
        return chain -> bankIntercept(context, sessionStore, chain);
    }

    @Named("mortgagePrefillInterceptor")
    Interceptor provideMortgagePrefillInterceptor(final Context context, final SessionStore sessionStore) {
        return chain -> mortgagePrefillIntercept(context, sessionStore, chain);
    }

    @Named("bankEnsentaRequestInterceptor")
    Interceptor provideBankEnsentaRequestInterceptor(final Context context, final SessionStore sessionStore) {
        return chain -> bankEnsentaIntercept(context, sessionStore, chain);
    }

    @Singleton
    Interceptor provideBankNoRefererInterceptor(final Context context, final SessionStore sessionStore) {
        return chain -> bankNoRefererIntercept(context, sessionStore, chain);
    }

    @Named("cmsRequestInterceptor")
    Interceptor provideCmsRequestInterceptor(final Context context, final SessionStore sessionStore) {
        return chain -> cmsIntercept(context, sessionStore, chain);
    }

    @Named("downloadRequestInterceptor")
    Interceptor provideDownloadRequestInterceptor(final Context context, final SessionStore sessionStore) {
        return chain -> downloadIntercept(context, sessionStore, chain);
    }

    /**
     * Takes HeaderMaps instead of SessionStore; every group of header values for this client comes
     * from that object.
     */
    @Named("apigeeRequestInterceptor")
    Interceptor provideApigeeRequestInterceptor(final Context context, final HeaderMaps headerMaps) {
        return chain -> apigeeIntercept(context, headerMaps, chain);
    }

    /**
     * The invest, wealth and quote providers need no store: their tokens and user ids are read
     * from InvestState when each request runs, so a value refreshed there reaches the next request
     * without a client being rebuilt.
     */
    @Named("investRequestInterceptor")
    Interceptor provideInvestRequestInterceptor(final Context context) {
        return chain -> investIntercept(context, chain);
    }

    @Named("wealthRequestInterceptor")
    Interceptor provideWealthRequestInterceptor(final Context context) {
        return chain -> wealthIntercept(context, chain);
    }

    @Named("wsodRequestInterceptor")
    Interceptor provideWsodRequestInterceptor(final Context context) {
        return chain -> wsodIntercept(context, chain);
    }

    /**
     * Each client provider takes an OkHttpClient.Builder, adds its interceptor as an application
     * interceptor and builds. addInterceptor changes the builder it is given, so if one builder
     * instance reached two providers the second client would carry both interceptors; each
     * provider relies on getting its own builder. This client also gets a cookie jar over
     * WebService's cookie handler, so OkHttp stores Set-Cookie values there and replays cookies on
     * later calls.
     */
    @Named("bankOkHttpClient")
    OkHttpClient provideBankOkHttpClient(@Named("bankRequestInterceptor") Interceptor requestInterceptor,
                                         OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .cookieJar(new JavaNetCookieJar(WebService.getCookieHandler()))
                .build();
    }

    /**
     * No cookie jar is set here; the mortgage interceptor supplies cookies itself through an
     * explicit Cookie header.
     */
    @Named("mortgagePrefillClient")
    OkHttpClient provideMortgagePrefillClient(@Named("mortgagePrefillInterceptor") Interceptor requestInterceptor,
                                              OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .build();
    }

    /**
     * Wraps whatever WebService.getCookieHandler() returns, as the bank client does, so the two
     * share cookies whenever that call yields the same handler.
     */
    @Named("bankEnsentaOkHttpClient")
    OkHttpClient provideBankEnsentaOkHttpClient(@Named("bankEnsentaRequestInterceptor") Interceptor requestInterceptor,
                                                OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .cookieJar(new JavaNetCookieJar(WebService.getCookieHandler()))
                .build();
    }

    /**
     * No cookie jar, and cmsIntercept never calls storeCookies, so responses through this client
     * leave stored cookies unchanged.
     */
    @Named("cmsOkHttpClient")
    OkHttpClient provideCmsOkHttpClient(@Named("cmsRequestInterceptor") Interceptor requestInterceptor,
                                        OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .build();
    }

    /**
     * The cookie jar lets download requests carry the same session cookies as the bank calls.
     */
    @Named("downloadOkHttpClient")
    OkHttpClient provideDownloadOkHttpClient(@Named("downloadRequestInterceptor") Interceptor requestInterceptor,
                                             OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .cookieJar(new JavaNetCookieJar(WebService.getCookieHandler()))
                .build();
    }

    /**
     * Cookies reach this client's requests two ways: through the jar here, and through
     * apigeeIntercept, which stores response cookies in WebService.
     */
    @Named("apigeeOkHttpClient")
    OkHttpClient provideApigeeOkHttpClient(@Named("apigeeRequestInterceptor") Interceptor requestInterceptor,
                                           OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .cookieJar(new JavaNetCookieJar(WebService.getCookieHandler()))
                .build();
    }

    /**
     * The invest, wealth and quote clients get no cookie jar; they authenticate only with the
     * headers their interceptors set.
     */
    @Named("investOkHttpClient")
    OkHttpClient provideInvestOkHttpClient(@Named("investRequestInterceptor") Interceptor requestInterceptor,
                                           OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .build();
    }

    @Named("wealthOkHttpClient")
    OkHttpClient provideWealthOkHttpClient(@Named("wealthRequestInterceptor") Interceptor requestInterceptor,
                                           OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .build();
    }

    @Named("wsodOkHttpClient")
    OkHttpClient provideWsodOkHttpClient(@Named("wsodRequestInterceptor") Interceptor requestInterceptor,
                                         OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(requestInterceptor)
                .build();
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB disk cache in the app's cache directory;
     * OkHttp evicts entries once the total size goes past this limit.
     */
    Cache provideHttpCache(Application application) {
        long cacheSize = 10 * 1024 * 1024;
        return new Cache(application.getCacheDir(), cacheSize);
    }

    /**
     * Starts from the client that OkHttpClientFactory returns for this cache and copies its
     * settings via newBuilder, so each call yields a separate builder. All three timeouts share
     * one millisecond value: a setting of 30000 allows 30 s to connect, 30 s for each read and 30
     * s for each write, not 30 s for the whole call.
     */
    OkHttpClient.Builder provideBaseOkHttpClientBuilder(AnalyticsTracker tracker,
                                                        LogRocketController logRocketController,
                                                        Cache cache,
                                                        Interceptor httpLoggingInterceptor,
                                                        StethoInterceptor stethoInterceptor) {
        int connectionTimeout = EnvironmentSettings.getConnectionTimeout();
        OkHttpClient okHttpClient = OkHttpClientFactory.INSTANCE.get(cache);

        OkHttpClient.Builder builder = okHttpClient
                .newBuilder()
                .connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connectionTimeout, TimeUnit.MILLISECONDS);

        // The redacting interceptor is a network interceptor, and OkHttp runs those after every
        // application interceptor, so it sees the headers the per-client interceptors add later.
        // It is added only if the controller is initialized when this builder is made; a later
        // initialization does not reach clients already built.
        if (logRocketController.isInitialized()) {
            builder.addNetworkInterceptor(new RedactingInterceptor());
        }

        // The tracker gets the builder before it is returned, so whatever it configures applies to
        // every client derived from this builder.
        tracker.configureOkHttpClient(builder);

        return builder;
    }

    StethoInterceptor provideStethoInterceptor() {
        return new StethoInterceptor();
    }

    /**
     * Exposes the injected ApiConfig under its HeaderMaps type, so ApiConfig must implement
     * HeaderMaps; the HeaderMaps-driven interceptor reads all its header groups from this object.
     */
    HeaderMaps bindApigeeConfig(ApiConfig config) {
        return config;
    }

    /**
     * Base URL is the IDM URL, then the IDM path, then "/": a URL H with path /p gives H/p/.
     * Retrofit resolves relative service paths under it, but a service path starting with "/" is
     * resolved from the host root and drops /p. Bodies are parsed by the Gson bound to the
     * gsonDateFormat name.
     */
    @Named("bankRetrofitService")
    @Singleton
    Retrofit provideBankRetrofitService(@Named("bankOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient, @Named("gsonDateFormat") Gson gson) {
        Retrofit.Builder builder = newRetrofitBuilder(EnvironmentSettings.getIdmUrl() + EnvironmentSettings.getIdmPath() + "/", okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    @Singleton
    String provideServiceBaseUrl() {
        // The trailing slash is added here, so EnvironmentSettings.getInsightsUrl() is expected to
        // return the URL without one.
        return EnvironmentSettings.getInsightsUrl() + "/";
    }

    @Named("mortgageRetrofitService")
    @Singleton
    Retrofit provideMortgageRetrofitService(@Named("mortgagePrefillClient") dagger.Lazy<OkHttpClient> okHttpClient, @Named("gsonDateFormat") Gson gson) {
        // Mortgage calls get the shared date-format Gson but go through the mortgage client, which
        // carries the guid, bearer and gateway Cookie headers.
        Retrofit.Builder builder = newRetrofitBuilder(EnvironmentSettings.getMortgagePrefillUrl() + "/", okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    @Named("bankEnsentaRetrofitService")
    @Singleton
    Retrofit provideBankEnsentaRetrofitService(@Named("bankEnsentaOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient) {
        // Same base URL as the bank service but a separate client and a Gson built here from the
        // pattern yyyy-MM-dd'T'HH:mm:ssZ, where in SimpleDateFormat terms Z is a numeric zone
        // offset such as +0000.
        String url = EnvironmentSettings.getIdmUrl() + EnvironmentSettings.getIdmPath() + "/";
        Gson gson = GsonFactory.createWithDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Retrofit.Builder builder = newRetrofitBuilder(url, okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    @Named("dalmedexRetrofitService")
    @Singleton
    Retrofit provideDalmedexRetrofitService(@Named("bankOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient, @Named("gsonDateFormat") Gson gson) {
        // Uses the bank client, with its interceptor and cookie jar, but the base URL leaves out
        // the IDM path, so relative paths resolve directly under the IDM URL.
        Retrofit.Builder builder = newRetrofitBuilder(EnvironmentSettings.getIdmUrl() + "/", okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    @Named("customersRetrofitService")
    @Singleton
    Retrofit provideCustomersRetrofitService(@Named("wealthOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient) {
        // The customers and wealth services share the wealth client and a Moshi converter; they
        // differ only in base URL.
        return buildMoshiRetrofit(EnvironmentSettings.getCustomersUrl() + "/", okHttpClient);
    }

    @Named("wealthRetrofitService")
    @Singleton
    Retrofit provideWealthRetrofitService(@Named("wealthOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient) {
        return buildMoshiRetrofit(EnvironmentSettings.getWealthUrl() + "/", okHttpClient);
    }

    @Named("downloadRetrofitService")
    @Singleton
    Retrofit provideDownloadRetrofitService(@Named("downloadOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient) {
        // No converter is added, so Retrofit handles only its built-in body types such as
        // ResponseBody and Void; raw download bodies are read that way.
        Retrofit.Builder builder = newRetrofitBuilder(EnvironmentSettings.getIdmUrl() + EnvironmentSettings.getIdmPath() + "/", okHttpClient);
        return builder.build();
    }

    @Named("apigeeRetrofitService")
    @Singleton
    Retrofit provideApigeeRetrofitService(@Named("apigeeOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient, @Named("gsonDateFormat") Gson gson) {
        // Base URL is the IDM URL with "/acs/" appended, which already ends in the slash Retrofit
        // needs.
        Retrofit.Builder builder = newRetrofitBuilder(EnvironmentSettings.getIdmUrl() + "/acs/", okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    @Named("investRetrofitLiteChartService")
    @Singleton
    Retrofit provideInvestRetrofitLiteChartService(@Named("investOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient, Context context) {
        // The base URL comes from a string resource rather than EnvironmentSettings, so it does
        // not follow the selected environment, and no slash is appended, so the resource value
        // must end in one.
        String url = context.getString(R.string.wsod_light_domain);
        Gson liteGson = new GsonBuilder()
                .registerTypeAdapter(Quote.class, new QuoteDualityDeserializer())
                .create();
        Retrofit.Builder builder = newRetrofitBuilder(url, okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(liteGson));
        return builder.build();
    }

    @Named("investRetrofitService")
    @Singleton
    Retrofit provideInvestRetrofitService(@Named("investOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient) {
        // ETFScreenerFilterSerializer is registered for FilterCriteria, so it is used whenever a
        // FilterCriteria is written as a request body through this Gson.
        String investUrl = EnvironmentSettings.getInvestUrl() + "/";
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(FilterCriteria.class, new ETFScreenerFilterSerializer())
                .create();
        Retrofit.Builder builder = newRetrofitBuilder(investUrl, okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    @Named("investRetrofitWsodService")
    @Singleton
    Retrofit provideInvestRetrofitWsodService(@Named("wsodOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient) {
        // The URL is used as returned, with no slash appended; this Gson is the only one here that
        // also registers MoverDeserializer, so Mover responses from other services use Gson's
        // default reflection.
        String url = EnvironmentSettings.getModDomainUrl();
        Gson wsodGson = new GsonBuilder()
                .registerTypeAdapter(Quote.class, new QuoteDualityDeserializer())
                .registerTypeAdapter(Mover.class, new MoverDeserializer())
                .create();
        Retrofit.Builder builder = newRetrofitBuilder(url, okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(wsodGson));
        return builder.build();
    }

    @Named("investRetrofitZeccoService")
    @Singleton
    Retrofit provideInvestRetrofitZeccoService(@Named("investOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient) {
        // Goes through the invest client, so requests carry the InvestState bearer token; the URL
        // is used as returned and must already end in a slash.
        String url = EnvironmentSettings.getTradeKingUrl();
        Gson zeccoGson = new GsonBuilder()
                .registerTypeAdapter(Quote.class, new QuoteDualityDeserializer())
                .create();
        Retrofit.Builder builder = newRetrofitBuilder(url, okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(zeccoGson));
        return builder.build();
    }

    @Named("investRetrofitManagedService")
    @Singleton
    Retrofit provideInvestRetrofitManagedService(@Named("investOkHttpClient") dagger.Lazy<OkHttpClient> okHttpClient) {
        String url = EnvironmentSettings.getManagedPortfolioUrl() + "/";
        // A plain Gson with no registered adapters and no custom date format.
        Gson lenientGson = new GsonBuilder().create();
        Retrofit.Builder builder = newRetrofitBuilder(url, okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(lenientGson));
        return builder.build();
    }

    /**
     * Header groups are added from HeaderMaps in a fixed order: file, header, auth, user agent,
     * path, query, form, headers, cookies, extras.
     */
    private Response apigeeIntercept(Context context,
                                    HeaderMaps headerMap,
                                    Interceptor.Chain chain) throws IOException {

        // The connectivity check runs first, so with no network the call fails with AppException
        // carrying the localized message before any request is sent or any stored state is
        // touched.
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request.Builder request = chain.request().newBuilder();
        RequestExtensions.addHeader(request, headerMap.getFileParams());
        RequestExtensions.addHeader(request, headerMap.getHeaderParams());
        RequestExtensions.addHeader(request, headerMap.getAuthParams());
        RequestExtensions.addHeader(request, headerMap.getUserAgent());
        RequestExtensions.addHeader(request, headerMap.getPathParams());
        RequestExtensions.addHeader(request, headerMap.getQueryParams());
        RequestExtensions.addHeader(request, headerMap.getFormParams());
        RequestExtensions.addHeader(request, headerMap.getHeaders());
        RequestExtensions.addHeader(request, headerMap.getCookies());
        RequestExtensions.addHeader(request, headerMap.getExtras());

        applyCommonHeaders(context, request);


        Request builtRequest = request.build();
        Response response;
        // A timeout is logged and rethrown as a new SocketTimeoutException with the message
        // "socket timeout"; the original exception's message and stack trace are not kept, though
        // callers can still catch by type. Other IOExceptions pass through unchanged.
        try {
            response = chain.proceed(builtRequest);
        } catch (SocketTimeoutException e) {
            //throwing exception
            Logger.error(NetworkModule.class.getSimpleName(), "SocketTimeoutException");
            throw new SocketTimeoutException("socket timeout");
        }

        Headers responseHeaders = response.headers();

        // Response headers go back into WebService: the CSRF token is refreshed and cookies
        // stored, so the next request that reads WebService.getCsrfToken sends the new value. The
        // status code is not checked, so this runs for error responses too.
        WebService.updateCsrfToken(responseHeaders);
        WebService.storeCookies(responseHeaders);

        return response;
    }

    private Response bankIntercept(Context context,
                                   SessionStore sessionStore,
                                   Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request request = chain.request();
        // The service config is read from AppSession on every request and its getters are called
        // unconditionally, so it must be set before the first call through this client.
        ApiClient service = AppSession.getInstance().getServiceConfig();

        // header() replaces any value the caller set under the same name, so these values win over
        // headers declared on the service method. The CSRF token is read now, before proceeding,
        // and is updated only after the response arrives.
        Request.Builder requestBuilder = request.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", "en-us")
                .header("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel())
                .header("User-Agent", sessionStore.getUserAgent())
                .header("ApplicationId", service.getApplicationId())
                .header("ApplicationName", service.getApplicationName())
                .header("ApplicationVersion", service.getApplicationVersion())
                .header("CSRFChallengeToken", WebService.getCsrfToken());

        // Referer is applied last, so in the three matching environments it replaces any Referer
        // set before it.
        applyCommonHeaders(context, requestBuilder);
        addRefererHeader(requestBuilder);

        Response response;

        Request requestInterceit = requestBuilder.build();

        try {
            response = chain.proceed(requestInterceit);
        } catch (SocketTimeoutException e) {
            //throwing exception
            Logger.error(TAG, "SocketTimeoutException");
            throw new SocketTimeoutException("socket timeout");
        }

        Headers responseHeaders = response.headers();

        WebService.updateCsrfToken(responseHeaders);
        // For a URL containing "invalid-strings" the CSRF token is still updated but
        // WebService.storeCookies is skipped, so a call to .../invalid-strings/list leaves
        // WebService's stored cookies as they were. The client's own cookie jar still receives
        // Set-Cookie headers through OkHttp.
        if (!requestInterceit.url().toString().contains("invalid-strings")) {
            WebService.storeCookies(responseHeaders);
        }

        return response;
    }

    /**
     * Extends the bank header set with a JSON Content-Type, the user's guid, a bearer token and a
     * Cookie header built from the gateway session id. There is no timeout handler here, so a
     * SocketTimeoutException reaches the caller with its original message.
     */
    private Response mortgagePrefillIntercept(Context context,
                                              SessionStore sessionStore,
                                              Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request request = chain.request();
        // OkHttp's header() rejects a null value, so a missing guid is sent as an empty "guid"
        // header rather than failing the request.
        String guid = UserInfoStore.INSTANCE.getUserInfo().getGuid();
        if (guid == null) {
            guid = "";
        }

        ApiClient service = AppSession.getInstance().getServiceConfig();

        // The explicit Cookie value replaces any Cookie header already on the request; since this
        // client has no cookie jar, it is the only cookie this request sends.
        Request.Builder requestBuilder = request.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", "en-us")
                .header("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel())
                .header("User-Agent", sessionStore.getUserAgent())
                .header("ApplicationId", service.getApplicationId())
                .header("ApplicationName", service.getApplicationName())
                .header("ApplicationVersion", service.getApplicationVersion())
                .header("CSRFChallengeToken", WebService.getCsrfToken())
                .header("Content-Type", "application/json")
                .header("guid", guid)
                .header("Authorization", "Bearer " + WebService.getAwsAccessToken())
                .header("Cookie", WebService.getGatewaySessionId());

        applyCommonHeaders(context, requestBuilder);
        addRefererHeader(requestBuilder);

        Response response;

        Request requestInterceit = requestBuilder.build();

        response = chain.proceed(requestInterceit);

        Headers responseHeaders = response.headers();

        WebService.updateCsrfToken(responseHeaders);
        WebService.storeCookies(responseHeaders);

        return response;
    }

    private Response bankEnsentaIntercept(Context context,
                                          SessionStore sessionStore,
                                          Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request request = chain.request();
        ApiClient service = AppSession.getInstance().getServiceConfig();
        // The device type is derived from the Context on every request, alongside the OS name, OS
        // version and app version.
        String deviceType = StringUtils.getDeviceType(context);

        // Unlike the bank interceptor, this one never adds a Referer, whatever the environment.
        Request.Builder requestBuilder = request.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", "en-us")
                .header("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel())
                .header("User-Agent", sessionStore.getUserAgent())
                .header("ApplicationId", service.getApplicationId())
                .header("ApplicationName", service.getApplicationName())
                .header("ApplicationVersion", service.getApplicationVersion())
                .header("CSRFChallengeToken", WebService.csrfToken)
                .header("deviceType", deviceType)
                .header("deviceOs", StringUtils.getDeviceOs())
                .header("deviceOsVersion", StringUtils.getDeviceOsVersion())
                .header("devicePartnerVersion", EnvironmentSettings.getAppVersion());

        applyCommonHeaders(context, requestBuilder);

        Response response;

        Request requestInterceit = requestBuilder.build();

        response = chain.proceed(requestInterceit);

        Headers responseHeaders = response.headers();

        WebService.updateCsrfToken(responseHeaders);
        WebService.storeCookies(responseHeaders);

        return response;
    }

    /**
     * Same headers as mortgagePrefillIntercept, including the guid fallback, but addRefererHeader
     * is never called, so no environment gets a Referer from here.
     */
    private Response bankNoRefererIntercept(Context context,
                                            SessionStore sessionStore,
                                            Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request request = chain.request();
        String guid = UserInfoStore.INSTANCE.getUserInfo().getGuid();
        if (guid == null) {
            guid = "";
        }

        ApiClient service = AppSession.getInstance().getServiceConfig();

        Request.Builder requestBuilder = request.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", "en-us")
                .header("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel())
                .header("User-Agent", sessionStore.getUserAgent())
                .header("ApplicationId", service.getApplicationId())
                .header("ApplicationName", service.getApplicationName())
                .header("ApplicationVersion", service.getApplicationVersion())
                .header("CSRFChallengeToken", WebService.getCsrfToken())
                .header("Content-Type", "application/json")
                .header("guid", guid)
                .header("Authorization", "Bearer " + WebService.getAwsAccessToken())
                .header("Cookie", WebService.getGatewaySessionId());

        applyCommonHeaders(context, requestBuilder);

        Response response;

        Request requestInterceit = requestBuilder.build();

        response = chain.proceed(requestInterceit);

        Headers responseHeaders = response.headers();

        WebService.updateCsrfToken(responseHeaders);
        WebService.storeCookies(responseHeaders);

        return response;
    }

    /**
     * Same request headers as bankIntercept, Referer included, but nothing is read back from the
     * response: neither the CSRF token nor cookies change after a call through this interceptor.
     */
    private Response cmsIntercept(Context context,
                                  SessionStore sessionStore,
                                  Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request request = chain.request();
        ApiClient service = AppSession.getInstance().getServiceConfig();

        Request.Builder requestBuilder = request.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", "en-us")
                .header("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel())
                .header("User-Agent", sessionStore.getUserAgent())
                .header("ApplicationId", service.getApplicationId())
                .header("ApplicationName", service.getApplicationName())
                .header("ApplicationVersion", service.getApplicationVersion())
                .header("CSRFChallengeToken", WebService.getCsrfToken());

        applyCommonHeaders(context, requestBuilder);
        addRefererHeader(requestBuilder);

        Request builtRequest = requestBuilder.build();
        try {
            // IGNORE the Set-Cookie header from CMS Service
            return chain.proceed(builtRequest);
        } catch (SocketTimeoutException e) {
            Logger.error(TAG, "SocketTimeoutException");
            throw new SocketTimeoutException("socket timeout");
        }
    }

    /**
     * No Accept header is set, so the request keeps whatever Accept the service method declares,
     * if any, which leaves binary download types open.
     */
    private Response downloadIntercept(Context context,
                                       SessionStore sessionStore,
                                       Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request request = chain.request();
        ApiClient service = AppSession.getInstance().getServiceConfig();

        Request.Builder requestBuilder = request.newBuilder()
                .header("Accept-Language", "en-us")
                .header("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel())
                .header("User-Agent", sessionStore.getUserAgent())
                .header("ApplicationId", service.getApplicationId())
                .header("ApplicationName", service.getApplicationName())
                .header("ApplicationVersion", service.getApplicationVersion())
                .header("CSRFChallengeToken", WebService.getCsrfToken());

        applyCommonHeaders(context, requestBuilder);

        Response response = chain.proceed(requestBuilder.build());

        Headers responseHeaders = response.headers();

        WebService.updateCsrfToken(responseHeaders);
        WebService.storeCookies(responseHeaders);

        return response;
    }

    /**
     * Rewrites the URL, adds the InvestState bearer token and maps two error statuses to
     * exceptions; no CSRF token or cookie handling takes place.
     */
    private Response investIntercept(Context context,
                                     Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request request = chain.request();

        //Fix %257C error when just reusing url
        String lessSafeUrl = request.url().toString();
        // %25 is an encoded "%", so %257C is an encoded "|" that was encoded twice; replacing it
        // gives the single encoding, e.g. "?s=A%257CB" becomes "?s=A%7CB". Any other escape passes
        // through as it is.
        String saferUrl = lessSafeUrl.replace("%257C", "%7C");

        Request.Builder requestBuilder = request
                .newBuilder()
                .url(saferUrl)
                .header("Authorization", "Bearer " + InvestState.getInstance().getOptionsData().getAccessToken());

        applyCommonHeaders(context, requestBuilder);

        Response response = chain.proceed(requestBuilder.build());

        // Only 500 and 404 are turned into HttpStatusException carrying the code; the response is
        // closed first so its connection is released, since the caller never sees it. Any other
        // status, such as 401 or 503, is returned for Retrofit to handle.
        if (response.code() == 500 || response.code() == 404) {
            response.close();
            throw new HttpStatusException(response.code());
        }

        return response;
    }

    private Response wsodIntercept(Context context,
                                   Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request request = chain.request();

        //Fix %257C error when just reusing url
        String lessSafeUrl = request.url().toString();
        String saferUrl = lessSafeUrl.replace("%257C", "%7C");

        Request.Builder requestBuilder = request
                .newBuilder()
                .url(saferUrl)
                .header("Cookie", "SharedUserID=" + InvestState.getInstance().getOptionsData().getSharedUserId());

        applyCommonHeaders(context, requestBuilder);

        Response response = chain.proceed(requestBuilder.build());

        // Same status rule as investIntercept: 500 and 404 close the response and throw, while
        // every other status is returned.
        if (response.code() == 500 || response.code() == 404) {
            response.close();
            throw new HttpStatusException(response.code());
        }

        return response;
    }

    /**
     * Adds a JSON Content-Type and the InvestState bearer token; timeouts are rethrown as in the
     * other interceptors, but status codes are not checked and nothing is fed back into
     * WebService.
     */
    private Response wealthIntercept(Context context,
                                     Interceptor.Chain chain
    ) throws IOException {
        if (!DeviceUtils.isNetworkConnected(context)) {
            throw new AppException(context.getString(R.string.network_unavailable));
        }

        Request.Builder request = chain.request().newBuilder();

        request
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + InvestState.getInstance().getOptionsData().getAccessToken());

        applyCommonHeaders(context, request);

        Request builtRequest = request.build();
        Response response;
        try {
            response = chain.proceed(builtRequest);
        } catch (SocketTimeoutException e) {
            //throwing exception
            Logger.error(NetworkModule.class.getSimpleName(), "SocketTimeoutException");
            throw new SocketTimeoutException("socket timeout");
        }

        return response;
    }

    private void applyCommonHeaders(Context context, Request.Builder request) {
    }

    /**
     * Sink for the HTTP logging interceptor; each line it produces goes to Logger.debug under TAG.
     */
    private static void logMessage(String message) {
        Logger.debug(TAG, message);
    }

    /**
     * BODY level logs request and response lines, headers and full bodies, and to do so it reads
     * each body into a buffer, so on any client it is attached to, large responses are held in
     * memory while being logged.
     */
    Interceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(NetworkModule::logMessage);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }
}
