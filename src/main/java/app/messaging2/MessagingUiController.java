/*
 * Wraps the messaging SDK facade singleton. initSdk starts the facade and stores the conversation
 * url as token once the facade reports initialization. initForLogoutSdk starts it for logout: it
 * answers the pre-logout and logout steps at once and clears push notifications when asked to
 * clear data. shutDown refuses while the messaging UI is in the foreground and otherwise registers
 * a shutdown handler. loadProfile and buildFragment go through the facade's controller. The only
 * state kept here is the token.
 */
package app.messaging2;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.database2.AsyncResult;

import app.auth4.SignUpData;

import callbacks.Callback2;

import com.evdedex.infra.messaging_ui.fragment.b_2;

import app.callback4.CompletionCallback;

import conversation.ProfileDetails;
import app.conversation.UserProfile;

import callbacks.Callback;
import app.callback4.ResultListener;

import app.log2.Logger;

import messaging.flow.MessagingFacade;

import push.PushNotificationManager;

import sdklifecycle.InitCallback;
import sdklifecycle.LogoutCallback;
import sdklifecycle.ShutDownCallback;

/**
 * Starts, logs out and shuts down the messaging sdk.
 */
public class MessagingUiController {
	/**
	 * Stays null until the init callback's onInitialize runs, so getToken returns null before
	 * then.
	 */
	String token;

	/**
	 * Clear session.
	 */
	public void clearSession() {
		PushNotificationManager.instance.clear();
	}

	/**
	 * Build fragment fragment.
	 *
	 * @param url the url
	 * @return the fragment
	 */
	public Fragment buildFragment(String url, SignUpData signUpData, com.evdedex.infra.ConversationViewParams config) {
		// The config is applied to the facade's controller first, then the same config is passed
		// into the fragment build.
		MessagingFacade.getInstance().getController().applyConfig(config);
		return b_2.wn(url, signUpData, config, false);
	}

	/**
	 * Gets token.
	 *
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * Init sdk.
	 *
	 * @param appContext         the app context
	 * @param messagingUiConfig the messaging ui config
	 */
	public void initSdk(Context appContext, MessagingUiConfig messagingUiConfig) {
		Logger.debug("MessagingUi", "init: Infra module version = 4.3.0");
		Logger.debug("MessagingUi", "init: UI module version = 4.3.0");
		Logger.debug("MessagingUi", "init: Messaging module version = 4.3.0");
		Logger.debug("MessagingUi", "init: MessagingUi module version = 4.3.0");

		MessagingFacade.getInstance().init(appContext, messagingUiConfig, new InitCallback() {
			@Override
			public Callback getCallback() {
				return messagingUiConfig.getConfig();
			}

			@Override
			public void onInitialize() {
				Logger.debug("MessagingUi", "Initializing...");
				// The token takes the config's url here, not when initSdk is called, so it is set
				// only if the facade invokes onInitialize.
				token = messagingUiConfig.getUrl();
			}
		});
	}

	/**
	 * Is ready boolean.
	 *
	 * @return the boolean
	 */
	public boolean isReady() {
		return MessagingFacade.getInstance().isActive();
	}

	/**
	 * Init for logout sdk.
	 *
	 * @param appContext   the app context
	 * @param conversation the conversation
	 * @param listener     the listener
	 */
	public void initForLogoutSdk(Context appContext, MessagingUiConfig conversation, ResultListener listener) {
		MessagingFacade.getInstance().start(appContext, conversation, new LogoutCallback() {
			@Override
			public ResultListener getListener() {
				return listener;
			}

			@Override
			public void onInitForLogout() {
				Logger.debug("MessagingUi", "initForLogout...");
			}

			@Override
			public void onClearData() {
				clearSession();
			}

			@Override
			public void onPreLogout(CompletionCallback callback) {
				// Pre-logout is reported complete immediately, with no work of its own.
				callback.onCompleted();
			}

			@Override
			public void onLogout(Callback2 callback) {
				// onStop is called right after resetState, synchronously inside onLogout.
				resetState();

				callback.onStop();
			}
		});
	}

	/**
	 * Load profile.
	 *
	 * @param name the name
	 */
	public void loadProfile(String name) {
		// A null or empty name returns without a request, so no profile callback fires.
		if (TextUtils.isEmpty(name)) {
			return;
		}

		MessagingFacade.getInstance().getController().userProfiles.getProfile(name).setResultListener(new AsyncResult.ResultCallback<UserProfile>() {
			@Override
			public void onResult(UserProfile profile) {
				ProfileDetails info = new ProfileDetails();

				// When no profile is found, the listener still gets a ProfileDetails with its
				// fields left at their defaults.
				if (profile != null) {
					info.firstName = profile.getFirstName();
					info.lastName = profile.getLastName();
					info.nickname = profile.getNickname();
					info.avatarUrl = profile.getAvatarUrl();
					info.description = profile.getDescription();
				}

				MessagingFacade.getInstance().getController().profileListener.onProfileLoaded(info);
			}
		}).execute();
	}

	/**
	 * Shut down.
	 *
	 * @param callback the callback
	 */
	public void shutDown(Callback2 callback) {
		// Ensure UI is not active
		if (com.evdedex.infra.d_2.b().c()) {
			// In this case the caller's callback gets onStart instead of onStop, and no shutdown
			// handler is registered.
			Logger.error("MessagingUi", "shutDown: messaging is in the foreground. Cannot shutdown");
			if (callback != null) {
				callback.onStart();
			}
			return;
		}

		MessagingFacade.getInstance().register(new ShutDownCallback() {
			@Override
			public void onShutDown(Callback2 c) {
				Logger.debug("MessagingUi", "Shutting down...");

				resetState();

				// The facade's own callback is stopped before the caller's, and the caller's is
				// skipped when null.
				c.onStop();

				if (callback != null) {
					callback.onStop();
				}
			}
		});

	}

	private void resetState() {

	}
}
