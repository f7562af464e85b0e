/*
 * Initializes the optional Cognitec and Zannah face drivers once per process and reports the
 * combined result through a challenge callback. The constructor probes each SDK by referencing one
 * of its classes and records the answer in a DriverState. register counts the supported drivers in
 * pendingCount and runs each driver's setup on a worker thread. Each setup ends in
 * finishDriverInit, which notifies the optional listener and posts the success or failure runnable
 * to the main looper. The first success reports success, and failure is reported only after every
 * pending driver has failed.
 */
package com.ts.common.internal.core.external_authenticators.face.cognitec;

import android.content.Context;
import android.os.Handler;

import com.cognitec.jfrsdk.AnnotatedImage;
import com.ts.common.internal.core.external_authenticators.face.zannah.ImageSamplingSampleZannahFeatureChallenge;
import com.ts.common.internal.core.external_authenticators.face.zannah.ZannahDriver;
import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.core.utils.SettableFuture;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingJpegChallenge;
import com.ts.common.zannah.Zannah;
import com.ts.common.zannah.android.ZannahAndroid;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import app.init.ChallengeCallbacks;
import driver.DriverListener;
import face.FaceInitializer;
import transmit.log.Logger;

public class FaceDriverManager implements FaceInitializer
{

    /**
     * Static, so once any instance completes registration, later register calls on any instance
     * succeed at once without starting the drivers again.
     */
    private static boolean initialized = false;

    @Inject
    Context context;

    private AtomicBoolean busy = new AtomicBoolean(false);

    private final static String TAG = Logger.tagFor(FaceDriverManager.class);
    private Runnable successRunnable;
    private Runnable failureRunnable;
    private Handler handler;
    private DriverState cognitecState;
    private DriverState zannahState;
    private DriverListener listener;
    /**
     * Counts supported drivers whose setup has not yet reported back. The increments happen in
     * register, and the decrements happen only in runnables on the main looper.
     */
    private int pendingCount = 0;

    @Inject
    public FaceDriverManager()
    {
        checkCognitecAvailable();
        checkZannahAvailable();
    }

    private void checkCognitecAvailable()
    {
        boolean supported;
        try
        {
            // A NoClassDefFoundError from this class reference means the SDK is absent from the
            // build, and the driver is marked unsupported and is never started.
            Class<AnnotatedImage> someClass = AnnotatedImage.class;
            supported = true;
        }
        catch (NoClassDefFoundError e)
        {
            Logger.info(TAG, "Cognitec is not found");
            supported = false;
        }
        cognitecState = new DriverState(supported, false, DriverType.COGNITEC);
    }

    private void checkZannahAvailable()
    {
        boolean supported;
        try
        {
            Class<ZannahAndroid> someClass = ZannahAndroid.class;
            supported = true;
        }
        catch (NoClassDefFoundError e)
        {
            Logger.info(TAG, "Zannah is not found");
            supported = false;
        }
        zannahState = new DriverState(supported, false, DriverType.ZANNAH);
    }

    /**
     * The state is marked enabled whatever the outcome. The listener is read once into a local so
     * the null check and the call use the same reference.
     */
    private void finishDriverInit(DriverState state, boolean success)
    {
        state.setEnabled(true);
        DriverListener listener = this.listener;
        if (listener != null)
        {
            if (success)
            {
                listener.onInitialized(state.type);
            }
            else
            {
                listener.onFailed(state.type);
            }
        }
        Runnable runnable = success ? successRunnable : failureRunnable;
        // Posting to the main looper makes every pendingCount decrement and callback run on one
        // thread, in completion order.
        handler.post(runnable);
    }

    @Override
    public void register(final ChallengeCallbacks.ChallengeCallback callback)
    {
        busy.set(true);
        // This registration happens on every call, including the early return for an already
        // initialized manager.
        ImageSamplingJpegChallenge.register();

        if (initialized)
        {
            busy.set(false);
            callback.onSuccess(FaceDriverManager.class);
            return;
        }

        // Two threads let the Cognitec and Zannah setups run in parallel, one per supported
        // driver.
        ExecutorService executor = Executors.newFixedThreadPool(2);

        handler = new Handler(context.getMainLooper());

        successRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // The first success reports success and sets initialized, so a later success or
                // failure runnable only decrements the counter.
                --pendingCount;
                if(!initialized)
                {
                    busy.set(false);
                    initialized = true;
                    callback.onSuccess(FaceDriverManager.class);
                }
            }
        };

        failureRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                --pendingCount;
                // Example: with both drivers supported, pendingCount starts at 2. A Cognitec
                // failure brings it to 1 and stays silent, then a Zannah success reports success.
                // If both fail, only the second failure, at 0, reports failure.
                if(!initialized && pendingCount == 0)
                {
                    busy.set(false);
                    callback.onFailure(FaceDriverManager.class);
                }
            }
        };

        // Every supported driver is counted before any task is submitted, so an early completion
        // cannot bring the counter to zero while another driver is still due.
        if (cognitecState.isSupported())
        {
            pendingCount++;
        }
        if(zannahState.isSupported())
        {
            pendingCount++;
        }

        if (cognitecState.isSupported())
        {
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        SettableFuture<Boolean> initFuture = new SettableFuture<>();
                        initFuture.addListener(new ListenableFuture.CompletionListener<Boolean>()
                        {
                            @Override
                            public void onFailure(Throwable exception)
                            {
                                Logger.errorWithThrowable(TAG, "Can't initialize Cognitec.", exception);
                                finishDriverInit(cognitecState, false);
                            }

                            @Override
                            public void onComplete(Boolean result)
                            {
                                // The Cognitec challenge type is registered before success is
                                // reported, so it can be looked up as soon as the callback fires.
                                ImageSamplingSampleFaceVacsFIRChallenge.register();
                                finishDriverInit(cognitecState, true);
                            }
                        });
                        // init can throw on a second initialization, which lands in the catch
                        // below and is reported as a Cognitec failure.
                        CognitecDriver.init(context, initFuture);
                    }
                    catch (Exception e)
                    {
                        Logger.errorWithThrowable(TAG, "Can't initialize Cognitec.", e);
                        finishDriverInit(cognitecState, false);
                    }

                }
            });
        }
        if (zannahState.isSupported())
        {
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        ZannahDriver.initialize(context);
                        // pre-acquire library session and release it again
                        Zannah lib = ZannahDriver.getInstance().acquireSession();
                        ZannahDriver.getInstance().releaseSession(lib);
                        // Like Cognitec, the Zannah challenge type is registered before success is
                        // reported.
                        ImageSamplingSampleZannahFeatureChallenge.register();
                        finishDriverInit(zannahState, true);
                    }
                    catch (Exception e)
                    {
                        Logger.errorWithThrowable(TAG, "Can't initialize Zannah.", e);
                        finishDriverInit(zannahState, false);
                    }
                }
            });
        }

        // Lets the worker threads end once the queued driver tasks have finished.
        executor.shutdown();

        // With no supported driver no runnable will ever report back, so readiness is reported
        // here instead.
        if (pendingCount == 0)
        {
            busy.set(false);
            initialized = true;
            callback.onSuccess(FaceDriverManager.class);
        }
    }

    /**
     * Answers whether the SDK classes were found at construction, not whether initialization
     * succeeded.
     */
    public boolean isAvailable(DriverType type)
    {
        switch (type)
        {
            case ZANNAH:
                return zannahState.isSupported();
            case COGNITEC:
                return cognitecState.isSupported();
            default:
                return false;

        }
    }

    public void setListener(DriverListener listener)
    {
        this.listener = listener;
    }

    /**
     * Becomes true once that driver's setup has finished, whether it succeeded or failed.
     */
    public boolean isEnabled(DriverType type)
    {
        switch (type)
        {
            case ZANNAH:
                return zannahState.isEnabledState();
            case COGNITEC:
                return cognitecState.isEnabledState();
            default:
                return false;

        }
    }

    public enum DriverType
    {
        ZANNAH,
        COGNITEC
    }

    /**
     * An inner class, so each state is tied to its manager. Its type is what the listener receives
     * in onInitialized and onFailed.
     */
    public class DriverState
    {
        private boolean supported;
        private boolean enabled;
        private DriverType type;

        public DriverState(boolean supported, boolean enabled, DriverType type)
        {
            this.supported = supported;
            this.enabled = enabled;
            this.type = type;
        }

        public boolean isSupported()
        {
            return supported;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public boolean isEnabledState()
        {
            return enabled;
        }
    }
}
