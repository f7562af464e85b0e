package app.evdedex;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.auth4.SignUpData;
import app.callback4.ResultCallback;
import app.callback4.ResultListener;
import app.contract.EngagementManagerFacade;
import app.diagnostics.EnvironmentDetails;
import app.listeners.LogoutCallback;
import app.listeners.ShutDownCallback;
import app.livechat.ConversationEventListener;
import app.log2.Logger;
import app.messaging2.MessagingUiConfig;
import app.messaging2.MessagingUiManager;
import app.util.UncaughtHandlerWrapper;
import callbacks.Callback2;
import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.InitEvdeDexProperties;
import evdedex.error.NotInitializedException;
import messaging.flow.MessagingFacade;
import model.profile.ConsumerProfile;

/**
 * Main {@link EvdeDex} class. Static facade for the features of
 * the lp_messaging_sdk.
 */

public class EvdeDex {

    /**
     * initialize reapplies the last value passed to setDebugLogs.
     */
    private static boolean debugEnabled = false;
    /**
     * Most public calls require this to be non-empty through isInitialized. shutDown clears it,
     * and logout sets it.
     */
    private static String accountId;

    /**
     * Checks for an existing conversation between the user and an agent.
     *
     * @param callback - A {@link ICallback} that returns a boolean if a
     * conversation is in progress and an exception if there is an error.
     */
    public static void checkOpenConversations(final ICallback<Boolean, Exception> callback) {
        Logger.info("EvdeDex", "Checking for Open Conversations");

        // When the SDK is uninitialized, the callback gets NotInitializedException instead of a
        // result.
        if (!isInitialized()) {
            Logger.error("EvdeDex", "SDK is not initialized. Not checking Conversations.");
            callback.onError(new NotInitializedException());

            return;
        }

        MessagingFacade.getInstance().getController().checkOpenConversations(accountId, callback);
    }

    /**
     * Get the {@link Fragment} that will be access point to display the EvdeDex Conversation interface.
     * This method may only be called after the {@link EvdeDex} lp_messaging_sdk has
     * been initialized.
     *
     * @param signUpData   The user's data passed on to the fragment
     * @param conversationCallback The view parameters passed on to the fragment
     * @return The main {@link Fragment}, or null if the SDK is not initialized
     */
    public static Fragment getConversationFragment(SignUpData signUpData, ConversationViewParams conversationCallback) {
        Logger.info("EvdeDex", "Getting Conversation Fragment");

        // Returns null rather than throwing, so callers must null-check the result before showing
        // the fragment.
        if (!isInitialized())  {
            Logger.error("EvdeDex", "SDK is not initialized. Not returning a Conversation Fragment.");
            return null;
        }

        return MessagingUiManager.getInstance().createFragment(accountId,signUpData, conversationCallback);
    }

    /**
     * Gets the version name of the lp_messaging_sdk.
     *
     * @return The version name of the lp_messaging_sdk.
     */
    public static String getSdkVersion() {
        Logger.info("EvdeDex", "Getting SDK Version Name");

        return "4.3.0";
    }

    /**
     * Initialize the lp_messaging_sdk to communicate with the deployment specified in your properties.
     *
     * @param anyContext - Use the Application context or the Activity context, it will already use applicationContext.
     * @param properties    A {@link InitEvdeDexProperties} with deployment information.
     */
    public static void initialize(Context anyContext, final InitEvdeDexProperties properties) {
        // use the applicationContext
        final Context context = anyContext.getApplicationContext();
        Logger.info("EvdeDex", "=== Initializing EvdeDex SDK ===");
        Logger.info("EvdeDex", EnvironmentDetails.format(context, "EvdeDex Environment Details", properties.getAppId()));

        //========================= Configure Thread's Uncaught Exceptions Handler ========================//
        Thread thread = Thread.currentThread();
        // Runs on every initialize call, including ones rejected below. The current thread's
        // existing handler is handed to the wrapper that replaces it.
        UncaughtHandlerWrapper uncaughtHandlerWrapper = UncaughtHandlerWrapper.wrap(thread.getUncaughtExceptionHandler());
        thread.setUncaughtExceptionHandler(uncaughtHandlerWrapper);

        //========================= End Uncaught Exceptions Handler Configuration ========================//

        final ResultCallback callback = properties.getInitCallback();

        // wrap the callback to handle monitoring only after a successful initialization of sdk
        properties.setInitCallback(new ResultCallback() {
            @Override
            public void onSuccess() {
                Logger.debug("EvdeDex", "onInitSucceed: lp_messaging_sdk module version = 4.3.0");
                if (properties.isMonitoringEnabled()) {
                    if (!EngagementManagerFacade.INSTANCE.isInitialized()) {
                        Logger.debug("EvdeDex", "initialize: initializing monitoring");
                        getAccountId();
                        properties.getMonitoringParams();
                        // the monitoring start-up always ends in a NullPointerException here
                        throw null;
                    } else {
                        Logger.debug("EvdeDex", "initialize: Monitoring already initialized. Return success");
                        callback.onSuccess();
                    }
                } else {
                    // Monitoring isn't needed, just return success.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors go straight to the caller's original callback whatever the monitoring
                // setting.
                callback.onError(e);
            }
        });

        // The original callback was captured before the wrapper was installed, so the wrapper
        // forwards to it rather than to itself.
        if (!InitEvdeDexProperties.isValid(properties)) {
            if (callback != null) {
                callback.onError(new Exception("InitEvdeDexProperties not valid or missing parameters."));
            }
            Logger.warn("EvdeDex", "Invalid InitEvdeDexProperties!");
            return;
        }

        // The first initialization stores accountId before init, so isInitialized can pass once
        // the manager is ready. A repeat call reports success at once without reading the new
        // properties.
        if (!EvdeDex.isInitialized()) {
            accountId = properties.getAccountId();
            // Keeps Logger in step with debugEnabled after initialization.
            setDebugLogs(debugEnabled);
            final MessagingUiManager messagingUiManager = MessagingUiManager.getInstance();
            MessagingUiConfig config = new MessagingUiConfig(properties, getSdkVersion(), properties.getUiOptions());
            messagingUiManager.init(context, config);
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Requires both a ready manager and a non-empty accountId. If the manager is ready but
     * accountId is empty, accountId is refilled from the manager, so this check has a side effect.
     */
    private static boolean isInitialized() {
        final boolean initialized = MessagingUiManager.getInstance().isInitialized();
        final boolean uninitializedAccountId = TextUtils.isEmpty(accountId);

        if (initialized && uninitializedAccountId) {
            //if accountId is empty, get it from the messaging manager
            accountId = MessagingUiManager.getInstance().getImpl().getAccountId();
        }

        Logger.debug("EvdeDex", "isInitialized = " + initialized);
        return initialized && !TextUtils.isEmpty(accountId);
    }

    /**
     * Log out of the lp_messaging_sdk while clearing all of its stored data.
     *
     * @param context   The context used for the logout.
     * @param lpNumber  The account id.
     * @param appId     The app id.
     * @param lpLogoutCallback - An {@link LogoutCallback} that will respond to success once all user stored data has been cleared.
     */
    public static void logout(Context context, String lpNumber, String appId, LogoutCallback lpLogoutCallback) {
        Logger.info("EvdeDex", "Logging out EvdeDex SDK and clearing all stored data");
        // Set before the manager is touched, so accountId holds lpNumber even if logout fails.
        accountId = lpNumber;
        // The Handler binds to the calling thread's Looper, so logout must be called from a Looper
        // thread. Every result is posted back to that thread.
        Handler handler = new Handler();
        // There is no isInitialized check here. Logout builds its own config, with no init
        // callback.
        InitEvdeDexProperties properties = new InitEvdeDexProperties(lpNumber, appId, null);
        MessagingUiConfig config = new MessagingUiConfig(properties, getSdkVersion(), null);

        MessagingUiManager.getInstance().initForLogout(context, config, new ResultListener() {
            @Override
            public void onSuccess() {
                // Success is reported only when the engagement manager's logout also returns true.
                if (EngagementManagerFacade.INSTANCE.logout(context)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    /* Logout successful */
                            lpLogoutCallback.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    /* Logout failure */
                            lpLogoutCallback.onError();
                        }
                    });
                }
            }

            // A failed initForLogout reaches the caller as a plain onError with no exception
            // passed on.
            @Override
            public void onError(Exception e) {
                /* It's a fail to initLogout */
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        lpLogoutCallback.onError();
                    }
                });

            }
        });
    }

    /**
     * Reconnect to an existing conversation.
     *
     * @param signUpData   The user's data passed on to the controller
     */
    public static void reconnect(SignUpData signUpData) {
        Logger.info("EvdeDex", "Reconnecting");

        // Returns silently when uninitialized, because there is no callback to report the failure.
        if (!isInitialized()) {
            Logger.error("EvdeDex", "SDK is not initialized. Cancelling reconnect.");
            return;
        }

        MessagingFacade.getInstance().getController().reconnect(accountId, signUpData);
    }

    /**
     * @deprecated
     * Registers for push notifications with the given ids and key.
     *
     * @param regId_message The registration id.
     * @param SecretKey The secret key.
     * @param subscriptionId_XACCId The subscription id.
     */
    @Deprecated
    public static void registerPusher(String regId_message, String SecretKey, String subscriptionId_XACCId) {
        Logger.info("EvdeDex", "Registering for Push Notifications");

        Logger.error("EvdeDex", "Using DEPRECATED method registerLPPusher(String, String, String). Use registerLPPusher(String, String, String, LPAuthenticationParams, ICallback) instead.");
        if (!isInitialized()) {
            Logger.error("EvdeDex", "SDK is not initialized. Cancelling registration.");
            return;
        }

        MessagingFacade.getInstance().getController().registerPusher(regId_message, SecretKey, subscriptionId_XACCId, null, null);
    }

    /**
     * Remove the EvdeDex callback listener.
     */
    public static void removeCallbackListener() {
        Logger.info("EvdeDex", "Removing the EvdeDex Callback Listener");

        if (!isInitialized()) {
            Logger.error("EvdeDex", "SDK is not initialized. Rejecting callback removal.");
            return;
        }

        MessagingFacade.getInstance().getController().removeCallbackListener();
    }

    /**
     * Resolve the current conversation.
     */
    public static void resolveConversation() {
        Logger.info("EvdeDex", "Resolving Conversation");

        if (!isInitialized()) {
            Logger.error("EvdeDex", "SDK is not initialized. Rejecting conversation resolution.");
            return;
        }

        MessagingFacade.getInstance().getController().resolveConversation();
    }

    /**
     * Set the EvdeDex callback listener to listen to alerts and events during the session.
     *
     * @param cb The {@link ConversationEventListener} to update if needed
     */
    public static void setCallbackListener(ConversationEventListener cb) {
        Logger.info("EvdeDex", "Setting the EvdeDex Callback Listener");

        if (!isInitialized()) {
            Logger.error("EvdeDex", "SDK is not initialized. Rejecting callback assignment.");
            return;
        }

        MessagingFacade.getInstance().getController().setCallbackListener(cb);
    }


    /**
     * Enable or disable debug logs in EvdeDex.
     *
     * @param isEnabled whether or not to enable or disable debug logs
     */
    public static void setDebugLogs(boolean isEnabled) {
        Logger.info("EvdeDex", isEnabled ? "Enabling Debug Logs" : "Disabling Debug Logs - only Errors will be logged");
        debugEnabled = isEnabled;
        Logger.setEnabled(isEnabled);
    }

    /**
     * Sets the profile of the user for the conversation.
     * @param userDataModel the {@link ConsumerProfile} to set.
     */
    public static void setUserProfile(ConsumerProfile userDataModel) {
        Logger.info("EvdeDex", "Setting the User's Profile");

        if (!isInitialized()) {
            Logger.error("EvdeDex", "SDK is not initialized. Rejecting User Profile.");
            return;
        }

        // A null userDataModel throws NullPointerException here.
        MessagingFacade.getInstance().getController().setUserProfile(accountId, userDataModel.toProfileModel());
    }

    /**
     * Shuts down the SDK.
     *
     * @param cb            The optional callback told when the shutdown starts and when it is complete.
     */
    public static void shutDown(final ShutDownCallback cb) {
        Logger.info("EvdeDex", "Shutting down EvdeDex SDK");

        // When uninitialized, cb gets neither onShutDownStarted nor onComplete.
        if (!isInitialized()) {
            Logger.error("EvdeDex", "SDK is not initialized. Aborting ShutDown Procedure.");
            return;
        }
        MessagingUiManager manager = MessagingUiManager.getInstance();
        manager.shutDown(new Callback2() {
            @Override
            public void onStart() {
                if (cb != null) {
                    cb.onShutDownStarted();
                }
            }

            @Override
            public void onStop() {
                if (cb != null) {
                    cb.onComplete();
                }
                // accountId is cleared only after cb.onComplete, so the callback still sees the
                // old id. A later isInitialized may refill it from the manager.
                setAccountId(null);
            }
        });
    }

    /**
     * Package-private accessors for accountId. setAccountId returns the value it stored.
     */
    static String getAccountId() {
        return accountId;
    }

    static String setAccountId(String accountId) {
        return EvdeDex.accountId = accountId;
    }
}
