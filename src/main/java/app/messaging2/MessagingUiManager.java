package app.messaging2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.auth4.SignUpData;

import callbacks.Callback2;

import app.callback4.ResultListener;

/**
 * Singleton that lazily creates the messaging ui controller and forwards calls to it.
 */
public class MessagingUiManager {
	/**
	 * Lazily created singleton. It is only assigned inside the class lock in getInstance().
	 */
	protected static MessagingUiManager instance;

	protected MessagingUiController manager;

	protected MessagingUiManager() {
	}

	/**
	 * Gets instance.
	 *
	 * @return the instance
	 */
	public static MessagingUiManager getInstance() {
		// The outer check skips locking once the instance exists. The inner check stops two
		// threads that both passed the outer check from each creating an instance.
		if (instance == null) {
			synchronized (MessagingUiManager.class) {
				if (instance == null) {
					instance = new MessagingUiManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Only init() and initForLogout() create the controller, so the other methods need one of
	 * those to have run first.
	 */
	private synchronized void ensureManager() {
		if (manager == null) {
			manager = new MessagingUiController();
		}
	}

	/**
	 * Create fragment fragment.
	 *
	 * @param url    the url
	 * @param authc  the authc
	 * @param config the config
	 * @return the fragment
	 */
	public Fragment createFragment(String url, SignUpData authc, com.evdedex.infra.ConversationViewParams config) {
		// Needs init() or initForLogout() to have run, since manager is only created there.
		return manager.buildFragment(url, authc, config);
	}

	/**
	 * Gets impl.
	 *
	 * @return the impl
	 */
	public MessagingUiController getImpl() {
		return manager;
	}

	/**
	 * Init.
	 *
	 * @param appContext       the app context
	 * @param messagingUiConfig the messaging ui config
	 */
	public synchronized void init(Context appContext,
								  MessagingUiConfig messagingUiConfig) {
		ensureManager();

		manager.initSdk(appContext, messagingUiConfig);
	}

	/**
	 * Is initialized boolean.
	 *
	 * @return the boolean
	 */
	public boolean isInitialized() {
		// Reads the field once into a local, so the null check and the isReady() call use the same
		// object.
		MessagingUiController manager = this.manager;
		return manager != null && manager.isReady();
	}


	/**
	 * Init for logout.
	 *
	 * @param appContext   the app context
	 * @param conversation the conversation
	 * @param listener     the listener
	 */
	public void initForLogout(Context appContext, MessagingUiConfig conversation, ResultListener listener) {
		ensureManager();
		manager.initForLogoutSdk(appContext, conversation,listener);
	}

	/**
	 * Load profile.
	 *
	 * @param name the name
	 */
	public void loadProfile(String name) {
		manager.loadProfile(name);
	}

	/**
	 * Shut down.
	 *
	 * @param callback the callback
	 */
	public void shutDown(Callback2 callback) {
		manager.shutDown(callback);
	}
}
