/*
 * Command that unregisters the device from push for a brand. It looks up the pusher domain, first
 * in the push token store and then in preferences, and builds the unregister URL from it. It takes
 * the consumer id from memory or, failing that, from the brand's user loaded from the database.
 * The unregister task then runs with the brand's push tokens, either straight away when immediate
 * is set or wrapped in a background task. When there is no domain or no consumer id, the callback
 * is told success instead.
 */
package app.chat.send;

import android.text.TextUtils;

import app.conversation.BackgroundRunnableTask;
import app.conversation.User;
import app.conversation.UserStore;
import app.database2.AsyncResult;
import app.log2.Logger;
import app.prefs.PrefsStore;
import app.push.PushTokenStore;
import app.remote.PusherUnregisterTask;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.k_2;

import java.util.List;

public class UnregisterPushCommand implements b_2 {

	public final static String TAG = "c0";

	private String brandId;
	private ICallback<Void, Exception> callback;
	private final UserStore consumerStore;
	private final PushTokenStore pushTokenStore;
	private String applicationId;
	/**
	 * When true, the task starts directly after a k_2.b() check and an error goes to the callback
	 * if that check fails. When false, the task is handed to a background task.
	 */
	private boolean immediate;

	public UnregisterPushCommand(PushTokenStore pushTokenStore, UserStore consumerStore, String brandId, String applicationId, ICallback<Void, Exception> response,
			boolean immediate) {
		this.pushTokenStore = pushTokenStore;
		this.consumerStore = consumerStore;
		this.brandId = brandId;
		this.applicationId = applicationId;
		this.callback = response;
		this.immediate = immediate;
	}

	@Override
	public void execute() {
		Logger.info(TAG, "execute unregister for brandId " + brandId);
		String pusherDomain = this.pushTokenStore.getDomain(brandId, "pusher");
		// The store is checked first, and the preferences value under key pusher is the fallback.
		if (TextUtils.isEmpty(pusherDomain)) {
			pusherDomain = PrefsStore.getInstance().getString("pusher", brandId, null);
			if (TextUtils.isEmpty(pusherDomain)) {
				Logger.warn(TAG, "pusherDomain does not exists. Quit unregister push");
				// A missing domain ends the command as a success, with no network call.
				notifySuccess();
				return;
			}
		}
        
        // The URL is https on the pusher domain with path
        // /api/account/<brandId>/device/unregister, built before the consumer id is known so that
        // both branches share it.
        String url = String.format("https://%s/api/account/%s/device/unregister", pusherDomain, brandId);
        String consumerId = this.consumerStore.getConsumerId(this.brandId);
        if (TextUtils.isEmpty(consumerId)) {
            Logger.debug(TAG, "execute: consumerId is not available. Trying to get from DB...");
            // Two listeners are set on the load. The result listener unregisters when a consumer
            // id is found, and the result callback reports success when no usable id is found.
            this.consumerStore.loadUsersByBrand(this.brandId).setResultListener(new AsyncResult.ResultCallback<User>() {
                @Override
                public void onResult(User object) {
                    if (object != null) {
                        String newConsumerId = object.getConsumerId();
                        if (!TextUtils.isEmpty(newConsumerId)) {
                            unregisterPush(newConsumerId,url);
                            Logger.debug(TAG, "onResult: got  consumerId from DB ("+newConsumerId+"). Unregister push with it...");
                        } else {
                            Logger.warn(TAG, "onResult: Cannot get consumerId from DB. Quit unregister push");
                        }
                    } else {
                        Logger.warn(TAG, "onResult: Cannot get user profile from DB. Quit unregister push");
                    }
                }
            }).setResultCallback(new AsyncResult.ResultCallback<User>() {
                @Override
                public void onResult(User object) {
                	// Repeats the checks of the result listener: a null user or an empty id
                	// finishes with success and makes no network call.
                	if(object == null ||  TextUtils.isEmpty(object.getConsumerId())){
                        notifySuccess();
                    }
                }
            }).execute();
        } else {
            unregisterPush(consumerId,url);
        }
    }

	private void unregisterPush(final String consumerId, final String url) {
		// The tokens are read once here and shared by both branches.
		final List l = pushTokenStore.getPushTokens(brandId);
		if(immediate){
			Logger.debug(TAG, "run: Unregister push immediately");
			if(k_2.b()) {
				new PusherUnregisterTask(url, consumerId, applicationId, l).setCallback(callback).execute();
			} else if(callback!=null){
				callback.onError(new Exception("No network available"));
			}
			
		} else {
			// This deferred branch does not check k_2.b() before running the task.
			new BackgroundRunnableTask(new Runnable() {
				@Override public void run() {
					Logger.debug(TAG, "run: Unregister push for consumerId: "+consumerId);
					new PusherUnregisterTask(url, consumerId, applicationId, l).setCallback(callback).execute();
				}
			}).execute();
		}
	}
	
	/**
	 * Null-safe, because the callback passed to the constructor may be null.
	 */
	private void notifySuccess() {
		if (callback != null) {
			callback.onSuccess(null);
		}
	}

}
