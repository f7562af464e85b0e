/*
 * Authenticates a user with a passcode plus a device challenge and reports the result to a
 * PasscodeLoginListener. login assembles the form body from the shared device and remember-me
 * fields, the challenge pair and the passcode. It posts the body to /customer/authentication with
 * device headers tagged passcode. The request runs on the io scheduler and callbacks run on the
 * main thread. Any returned response is reported as success, and only a thrown failure as failure.
 */
package app.login2;

import android.content.Context;
import android.text.TextUtils;

import app.account.support.Logger;
import app.bank.data.AuthenticationResponse;
import app.connection2.HttpMethod;
import app.connection2.WebService;
import monitoring.Analytics2;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles logging into the system via a passcode.
 */
public class PasscodeLogin extends LoginRequestBase {
	private final static String TAG = "g";

	/**
	 * Set to null by clearListener; both Observer callbacks check for null before calling it.
	 */
	private PasscodeLoginListener listener;

	public interface PasscodeLoginListener {
		void onLoginSuccess(AuthenticationResponse response);

		void onLoginFailure();
	}

	/**
	 * Creating an instance clears the WebService session and all its state first, so construct one
	 * only when that state may be discarded.
	 */
	public PasscodeLogin(PasscodeLoginListener listener) {
		WebService.clearSession();
		WebService.clearAllState();
		this.listener = listener;
	}

	private void submitAuthentication(Context context, String deviceIdentifier, String requestBody) {
		Analytics2.track("Login Passcode");

		Observer<DefaultingJsonObject> observer = new Observer<DefaultingJsonObject>() {


			@Override
			public void onNext(DefaultingJsonObject response) {
				// Scans the errors array for code USB_BUS_033, setting the status of each matching
				// entry's own parsed copy to 200. A malformed entry throws, which is logged and
				// ends the scan.
				try {
					JSONArray errorsArray = null;
					if (response.has("errors")) {
						errorsArray = response.getJSONArray("errors");

						if (errorsArray != null) {
							for (int index = 0; index < errorsArray.length(); index++) {
								JSONObject jsonObject = errorsArray.getJSONObject(index);
								DefaultingJsonObject error = new DefaultingJsonObject(jsonObject.toString());

								String errorCode = error.getString("errorCode");
								if (!TextUtils.isEmpty(errorCode) && errorCode.equals("USB_BUS_033")) {
									error.setStatus(200);
								}
							}
						}
					}
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				} finally {
					// The finally block reports onLoginSuccess for every emitted response, even
					// one holding errors or one whose parsing threw. The listener must inspect the
					// status and body to tell the outcomes apart.
					AuthenticationResponse authResponse = new AuthenticationResponse(response, response.getStatus());
					if (listener != null) {
						listener.onLoginSuccess(authResponse);
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				if (listener != null) {
					listener.onLoginFailure();
				}
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable d) {

			}
		};

		createRequest(context, deviceIdentifier, requestBody)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	private Observable<DefaultingJsonObject> createRequest(Context context, String deviceIdentifier, String requestBody) {
		// Deferred until subscription, so the network call starts only when submitAuthentication
		// subscribes on the io scheduler.
		return Observable.create(subscriber -> performAuthenticate(requestBody, deviceIdentifier, subscriber));
	}

	private String buildRequestBody(String userName, String passcode, String rememberMeFlag, String rememberMeToken, String csrDeviceChallenge, String csrDeviceChallengeKeyValue,
	                                String deviceIdentifier, String deviceToken, String javaScriptData) {
		// The passcode and challenge values are appended unencoded. Only the plus replacement
		// below touches them, so other reserved characters pass through as given.
		String requestBody = buildRememberMeParams(userName, rememberMeFlag, rememberMeToken, deviceToken, javaScriptData)
				+ "&csr_device_challenge=" + csrDeviceChallenge
				+ "&csr_device_challengeKey_value=" + csrDeviceChallengeKeyValue
				+ "&csr_device_challengeKeyIdentifier_value=PublicKey"
				+ "&csr_passcode_key_value=" + passcode
				+ "&deviceIdentifier=" + deviceIdentifier;

		// Every '+' in the assembled body becomes %2B so a form decoder does not read it as a
		// space. For example a passcode "12+34" is sent as "12%2B34".
		requestBody = requestBody.replace("+", "%2B");

		return requestBody;
	}

	private void performAuthenticate(String requestBody, String deviceIdentifier, ObservableEmitter<DefaultingJsonObject> subscriber) throws Exception {
		DefaultingJsonObject resp =
				callService("AuthenticatePasscode", "/customer/authentication", HttpMethod.POST,
						requestBody, buildDeviceHeaders(deviceIdentifier, "passcode"));

		subscriber.onNext(resp);
		subscriber.onComplete();
	}

	/**
	 * request body: rememberMeFlag, csrDeviceChallenge, csrPassCodeChallenge
	 */
	public void login(Context context, String userName, String passcode, String rememberMeFlag, String rememberMeToken, String csrDeviceChallenge, String csrDeviceChallengeKeyValue,
	                  String deviceIdentifier, String deviceToken, String javaScriptData) {

		// The body is built on the caller's thread before the request is handed to the io
		// scheduler.
		String requestBody = buildRequestBody(userName, passcode, rememberMeFlag, rememberMeToken, csrDeviceChallenge, csrDeviceChallengeKeyValue, deviceIdentifier, deviceToken, javaScriptData);

		submitAuthentication(context, deviceIdentifier, requestBody);
	}

	/**
	 * The request is not cancelled, since no Disposable is kept, but once the listener is null its
	 * result is dropped.
	 */
	public void clearListener() {
		listener = null;
	}
}
