/*
 * Posts batched events to the configured endpoint using Retrofit, OkHttp, Gson and RxJava, and
 * hands failures to a retry listener. One process-wide instance is created lazily. Its HTTP client
 * is built on the first send that finds a Config and is reused afterwards. Each send stamps the
 * batch with the current time, chooses the call with or without extra headers, runs it on an IO
 * thread and delivers the result on the main thread. There, non-2xx codes and errors go to the
 * listener if one is set.
 */
package uk.co.ixrivan.mobilesdk;

import static uk.co.ixrivan.mobilesdk.Logger.LogLevel2.VERBOSE;
import static uk.co.ixrivan.mobilesdk.Logger.LogLevel2.WARN;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.ixrivan.mobilesdk.event.batched.BaseBatchedEvents;
import uk.co.ixrivan.mobilesdk.event.batched.BatchedEvents;

public class WebService {

    /**
     * Stays null until configureClient succeeds. Once set it is never rebuilt, so later Config
     * changes to the endpoint, log level or leniency do not take effect.
     */
    private EventUploadApi api;
    private static WebService instance;
    private Context context;
    private BatchSendCallback retryListener;
    /**
     * Built in configureClient and also used inside the custom serializer to convert each metadata
     * value.
     */
    private Gson gson;

    private WebService(Context context) {
        this.context = context;
    }

    /**
     * Returns false without building anything when Config has no instance. api then stays null, so
     * the next send tries again.
     */
    private boolean configureClient() {
        if (Config.getInstance() == null) {
            return false;
        } else {
            OkHttpClient okHttpClient;
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only at VERBOSE; any other level
            // switches HTTP logging off.
            if (Config.getInstance().getLogLevel() == VERBOSE) {
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (Config.getInstance().isLenient()) {
                gsonBuilder.setLenient();
            }
            gsonBuilder.registerTypeAdapter(BaseBatchedEvents.class, new JsonSerializer<BaseBatchedEvents>() {
                @Override
                public JsonElement serialize(BaseBatchedEvents src, Type typeOfSrc, JsonSerializationContext context) {
                    // Serialising by the runtime class gives the batch's normal field layout. Each
                    // custom parameter is then added as a top-level property, and JsonObject.add
                    // replaces any field with the same name.
                    final JsonObject object = context.serialize(src, src.getClass()).getAsJsonObject();
                    final Map<String, Object> metadata = Config.getInstance().getCustomParameters();
                    if (metadata != null) {
                        for (Map.Entry<String, Object> prop : metadata.entrySet()) {
                            String key = prop.getKey();
                            Object value = prop.getValue();
                            try {
                                JsonElement jsonElement = gson.toJsonTree(value);
                                object.add(key, jsonElement);
                            } catch (StackOverflowError e) {
                                Logger.log(String.format("Metadata failed to serialize value for key %s with suspected infinite recursion", key), WARN);
                            } catch (Exception e) {
                                Logger.log(String.format("Metadata failed to serialize value for key %s with error: %s", key, e.getMessage()), WARN);
                            }
                        }
                    }
                    return object;
                }
            });
            gson = gsonBuilder.create();
            okHttpClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(Config.getInstance().getEndpoint()).client(okHttpClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
            Logger.log("\"baseUrl\" -> " + Config.getInstance().getEndpoint(), VERBOSE);
            api = retrofit.create(EventUploadApi.class);
            return true;
        }
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized WebService getInstance(Context context) {
        if (instance == null) {
            instance = new WebService(context);
        }
        return instance;
    }

    public void send(final BatchedEvents events, HashMap<String, String> headers) {
        if (api == null) {
            if (!configureClient()) {
                return;
            }
        }

        // The event time is overwritten on every send, so a retried batch carries the time of the
        // resend, not of the first attempt.
        events.setEventTime(DeviceIdentity.currentTime());
        Logger.logPosted(events);

        Observable<Response<Void>> apiCall;
        if (headers == null) {
            apiCall = api.postEvents(
                    Config.getInstance().getEndpoint(), events);
        } else {
            apiCall = api.postEventsWithHeaders(
                    Config.getInstance().getEndpoint(), events, headers);
        }
        final HashMap<String, String> headersCopy = headers;
        apiCall
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Void>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<Void> value) {
                        int responseCode = value.code();
                        // Integer division checks the status class. 204 / 100 = 2 counts as
                        // success with no callback, while 404 or 500 is logged and passed to
                        // onBatchSent.
                        if (responseCode / 100 != 2) {
                            Logger.logPostFailed(events, responseCode);
                            if (retryListener != null) {
                                retryListener.onBatchSent(context, events,
                                        headersCopy, responseCode);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logPostError(events, e);
                        if (retryListener != null) {
                            retryListener.onBatchFailed(context, events,
                                    headersCopy, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sets the listener for retriable errors.
     * @param eventAction Listener for errors that should be scheduled for retry.
     */
    public void setRetryListener(BatchSendCallback eventAction) {
        // Passing null switches retries off, leaving failures only logged.
        retryListener = eventAction;
    }

}
