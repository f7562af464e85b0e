/*
 * Authenticates a user with fingerprint challenge data and reports the result to a
 * FingerprintLoginListener. login builds a form body from the shared device and remember-me fields
 * plus the device and fingerprint challenge pairs. submitAuthentication posts that body to
 * /customer/authentication with device headers whose modality is fingerprint. The call runs on the
 * io scheduler and callbacks arrive on the Android main thread. Any response the server returns is
 * reported as a success, and only a thrown failure yields onLoginFailure.
 */
package app.login2;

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
 * Handles logging into the system through a fingerprint.
 */
public class FingerprintLogin extends LoginRequestBase {
	private final static String TAG16 = "d";

	/**
	 * Set to null by clearListener. Both Observer callbacks check for null first, so clearing it
	 * silences the result of a request still in flight.
	 */
	private FingerprintLoginListener listener;

	public interface FingerprintLoginListener {
		void onLoginSuccess(AuthenticationResponse response);

		void onLoginFailure();
	}

	/**
	 * Creating an instance clears the WebService session and all its state before storing the
	 * listener, so construct one only when earlier session state may be dropped.
	 */
	public FingerprintLogin(FingerprintLoginListener listener) {
		WebService.clearSession();
		WebService.clearAllState();
		this.listener = listener;
	}

	private void submitAuthentication(String deviceIdentifier, String requestBody) {
		Analytics2.track("Login Fingerprint");

		Observer<DefaultingJsonObject> observer = new Observer<DefaultingJsonObject>() {


			@Override
			public void onNext(DefaultingJsonObject response) {
				// Scans the errors array for code USB_BUS_033, parsing each entry into its own new
				// DefaultingJsonObject and setting that copy's status to 200 on a match. A
				// malformed entry throws, which is only logged and ends the scan.
				try {
					JSONArray errorsArray = null;
					if (response.has("errors")) {
						errorsArray = response.getJSONArray("errors");

						if (errorsArray != null) {
							for (int index = 0; index < errorsArray.length(); index++) {
								JSONObject jsonObject = errorsArray.getJSONObject(index);
								DefaultingJsonObject errorObject = new DefaultingJsonObject(jsonObject.toString());

								String errorCode = errorObject.getString("errorCode");
								if (errorCode != null && !errorCode.isEmpty() && errorCode.equals("USB_BUS_033")) {
									errorObject.setStatus(200);
								}
							}
						}
					}
				} catch (Exception e) {
					Logger.e(TAG16, e.getMessage());
				} finally {
					// The finally block makes the listener hear onLoginSuccess for every emitted
					// response, whether or not it holds errors or parsing threw. Callers must read
					// the status and body to tell the outcomes apart.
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

		createRequest(deviceIdentifier, requestBody)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	private Observable<DefaultingJsonObject> createRequest(String deviceIdentifier, String requestBody) {
		// Deferred, so nothing is sent until submitAuthentication subscribes.
		return Observable.create(subscriber -> performAuthenticate(requestBody, deviceIdentifier, subscriber));
	}

	private String buildRequestBody(String userName, String rememberMeFlag, String rememberMeToken,
	                                String csrDeviceChallenge, String csrDeviceChallengeKeyValue, String csrFingerprintChallenge,
	                                String csrFingerprintChallengeKeyValue,
	                                String deviceIdentifier, String deviceToken, String javaScriptData) {
		// Appends the challenge pairs after the device and remember-me fields. The challenge
		// values are not URL-encoded; only the plus replacement below alters them.
		String requestBody = buildRememberMeParams(userName, rememberMeFlag, rememberMeToken, deviceToken, javaScriptData)
				+ "&csr_device_challenge=" + csrDeviceChallenge
				+ "&csr_device_challengeKey_value=" + csrDeviceChallengeKeyValue
				+ "&csr_device_challengeKeyIdentifier_value=PublicKey"
				+ "&csr_fingerprint_challengeKey_value=" + csrFingerprintChallengeKeyValue
				+ "&csr_fingerprint_challenge=" + csrFingerprintChallenge
				+ "&csr_fingerprint_challengeKeyIdentifier_value=TouchPublicKey"
				+ "&deviceIdentifier=" + deviceIdentifier;


		// In a form body a '+' decodes as a space, so every '+' in the assembled string becomes
		// %2B. For example a challenge value "a+b/c" is sent as "a%2Bb/c".
		requestBody = requestBody.replace("+", "%2B");

		return requestBody;
	}

	private void performAuthenticate(String requestBody, String deviceIdentifier, ObservableEmitter<DefaultingJsonObject> subscriber) throws Exception {
		// buildDeviceHeaders adds the deviceIdentifier header and modalityType fingerprint to the
		// common spname, sensor and user role headers.
		DefaultingJsonObject resp =
				callService("AuthenticateFingerprint", "/customer/authentication", HttpMethod.POST,
						requestBody, buildDeviceHeaders(deviceIdentifier, "fingerprint"));

		subscriber.onNext(resp);
		subscriber.onComplete();
	}


	/**
	 * request body: rememberMeFlag, csrDeviceChallenge, csrFingerprintChallenge
	 */
	public void login(String userName, String rememberMeFlag, String rememberMeToken,
	                  String csrDeviceChallenge, String csrDeviceChallengeKeyValue, String csrFingerprintChallenge, String csrFingerprintChallengeKeyValue,
	                  String deviceIdentifier, String deviceToken, String javaScriptData) {


		// The body is built on the caller's thread; only the network call moves to the io
		// scheduler.
		String requestBody = buildRequestBody(userName, rememberMeFlag, rememberMeToken, csrDeviceChallenge, csrDeviceChallengeKeyValue, csrFingerprintChallenge, csrFingerprintChallengeKeyValue, deviceIdentifier, deviceToken, javaScriptData);

		submitAuthentication(deviceIdentifier, requestBody);
	}

	/**
	 * The Disposable is not kept, so the request still runs to completion, but its result is
	 * dropped once the listener is null.
	 */
	public void clearListener() {
		listener = null;
	}
}
