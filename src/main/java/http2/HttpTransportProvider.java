/*
 * Sends SDK transport requests over OkHttp and reports each outcome through a Promise that is
 * settled on the Android main thread. sendRequest turns a TransportRequest into an OkHttp Request
 * and enqueues it. The background callback either copies status, method, body and headers into a
 * TransportResponse or wraps the IOException as a Communication error. The nested ClientBuilder
 * carries timeouts and optional TLS settings into the private constructor, which builds one client
 * per provider, while every provider shares the static cookie store.
 */
package http2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.TransportHeader;
import com.ts.mobile.sdk.TransportProvider;
import com.ts.mobile.sdk.TransportRequest;
import com.ts.mobile.sdk.TransportResponse;

import ixlebex.AuthenticationErrorImpl;

import promise.Promise;

import network.RequestDecorator;

import logging.Logger;

import app.keys.DefaultTransportHeader;
import app.keys.DefaultTransportResponse;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.Headers;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpTransportProvider implements TransportProvider
{
  private static final String TAG = Logger.tagOf(HttpTransportProvider.class);

  // Shared across instances; falls back to a new CookieManager when no default handler is installed
  private static final CookieHandler cookieHandler =
    CookieHandler.getDefault() == null ? new CookieManager() : CookieHandler.getDefault();

  /**
   * Callbacks run on OkHttp worker threads, so results are posted through this main-looper handler
   * and listeners always see the promise settle on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private OkHttpClient client;

  public HttpTransportProvider()
  {
    this(new HttpTransportProvider.ClientBuilder());
  }

  private HttpTransportProvider(ClientBuilder builder)
  {
    // BASIC logging records only request and response lines, not headers or bodies.
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
      .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
      {
        @Override
        public void log(String message)
        {
          Logger.debug(HttpTransportProvider.getTag(), message);
        }
      })
        .setLevel(HttpLoggingInterceptor.Level.BASIC))
      .cookieJar(new JavaNetCookieJar(cookieHandler));

    // build() derives certificatePinner from certificatePinnerBuilder, so a non-null pinner
    // builder means a built pinner is available here.
    if (builder.certificatePinnerBuilder != null)
    {
      clientBuilder.certificatePinner(builder.certificatePinner);
    }

    if (builder.sslSocketFactory != null)
    {
      // OkHttp needs the trust manager together with the socket factory to verify certificate
      // chains.
      clientBuilder.sslSocketFactory(builder.sslSocketFactory, builder.trustManager);
    }

    clientBuilder
      .connectTimeout(builder.connectTimeout, builder.connectTimeUnit)
      .readTimeout(builder.readTimeout, builder.readTimeUnit);

    client = clientBuilder.build();
  }

  @Override
  public Promise<TransportResponse, AuthenticationError> sendRequest(TransportRequest transportRequest)
  {
    final Promise<TransportResponse, AuthenticationError> promise = new Promise<>();

    // GET is sent without a body because OkHttp's method() rejects a body for GET. Other methods
    // send the JSON with no media type, so the Content-Type header below supplies it.
    RequestBody body = !isGetRequest(transportRequest) ? RequestBody.create(null, transportRequest.getBodyJson()) : null;
    Request.Builder builder = new Request.Builder()
      .url(transportRequest.getUrl())
      .method(transportRequest.getMethod(), body)
      .addHeader("Content-Type", "application/json");

    // addHeader appends rather than replaces, so a caller header named Content-Type yields a
    // second value.
    for (TransportHeader header : transportRequest.getHeaders())
    {
      builder.addHeader(header.getName(), header.getValue());
    }

    // Runs after the caller's headers are added and before the request is built.
    RequestDecorator.decorate(builder);

    final Request request = builder.build();
    // enqueue returns at once, so the promise is handed back still pending.
    client.newCall(request).enqueue(new Callback()
    {
      @Override
      public void onFailure(Call call, final IOException e)
      {
        Logger.error(getTag(), "request failed to send", e);
        final AuthenticationErrorImpl error = new AuthenticationErrorImpl(AuthenticationErrorCode.Communication, e.getMessage());
        // Tagging TLS failures with "ssl" lets callers tell them apart from other network IO
        // failures.
        if (e instanceof SSLException)
        {
          error.putData("communication_error", "ssl");
        }
        mainHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            promise.reject(error);
          }
        });
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException
      {
        // Non-2xx responses still resolve rather than reject. A 404, for example, resolves with
        // status 404 and whatever body it carried.
        if (response.isSuccessful())
        {
          Logger.debug(getTag(), "received success response: " + response.message());
        }
        else
        {
          Logger.debug(getTag(), "received error response: " + response.message());
        }

        final TransportResponse transportResponse = new DefaultTransportResponse();
        transportResponse.setMethod(response.request().method());
        transportResponse.setStatus(response.code());

        String body = null;
        ResponseBody respBody = response.body();
        if (respBody != null)
        {
          try
          {
            // If reading fails, body stays null and the response still resolves without a body.
            // The finally block releases the connection either way.
            body = respBody.string();
          }
          catch (Exception ex)
          {
            Logger.error(getTag(), "Failed to read body", ex);
          }
          finally
          {
            respBody.close();
          }
        }

        // An empty or missing body leaves bodyJson unset instead of storing "".
        if (!TextUtils.isEmpty(body))
        {
          transportResponse.setBodyJson(body);
        }

        Headers headers = response.headers();
        if (headers.size() > 0)
        {
          List<TransportHeader> transportHeaders = new ArrayList<>(headers.size());
          // Indexed iteration keeps repeated names as separate entries, so two Set-Cookie lines
          // become two TransportHeaders.
          for (int i = 0; i < headers.size(); i++)
          {
            TransportHeader transportHeader = new DefaultTransportHeader();
            transportHeader.setName(headers.name(i));
            transportHeader.setValue(headers.value(i));
            transportHeaders.add(transportHeader);
          }

          transportResponse.setHeaders(transportHeaders);
        }

        mainHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            promise.resolve(transportResponse);
          }
        });
      }
    });

    return promise;
  }

  static String getTag()
  {
    return TAG;
  }

  /**
   * The comparison ignores case, so "get" counts as GET. A null method throws.
   */
  public static boolean isGetRequest(TransportRequest transportRequest)
  {
    return transportRequest.getMethod().equalsIgnoreCase("GET");
  }

  public static class ClientBuilder
  {
    /**
     * Field initializers run before this body, so the null units become SECONDS, giving 30-second
     * connect and read timeouts by default.
     */
    public ClientBuilder()
    {
      connectTimeUnit = TimeUnit.SECONDS;
      readTimeout = 30;
      readTimeUnit = TimeUnit.SECONDS;
    }

    private CertificatePinner.Builder certificatePinnerBuilder = null;

    private CertificatePinner certificatePinner = null;

    private SSLSocketFactory sslSocketFactory = null;

    private X509TrustManager trustManager = null;

    private long connectTimeout = 30;

    private TimeUnit connectTimeUnit = null;

    private long readTimeout = 30;

    private TimeUnit readTimeUnit = null;

    public ClientBuilder setConnectTimeout(long timeout, TimeUnit timeUnit)
    {
      this.connectTimeout = timeout;
      this.connectTimeUnit = timeUnit;
      return this;
    }

    public HttpTransportProvider build()
    {
      // The pinner is resolved here so that the constructor can read a ready CertificatePinner.
      this.certificatePinner = this.certificatePinnerBuilder != null ? this.certificatePinnerBuilder.build() : null;
      return new HttpTransportProvider(this);
    }
  }
}
