/*
 * Authenticates a user with user name and password and reports the result to a
 * PasswordLoginListener. login builds the body from the shared device and remember-me fields plus
 * the URL-encoded password. It posts that body to /customer/authentication with modality headers
 * for password, which carry no deviceIdentifier. The call runs on the io scheduler and results
 * come back on the main thread. Any emitted response goes to onLoginSuccess.
 */
package app.login2;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles logging into the system via password.
 */
public class PasswordLogin extends LoginRequestBase {

	private final static String TAG18 = "i";

	public interface PasswordLoginListener {
		void onLoginSuccess(AuthenticationResponse response);

		void onLoginFailure();
	}

	/**
	 * Nulled by clearListener; both callbacks check for null before using it.
	 */
	private PasswordLoginListener listener;

	/**
	 * Construction clears the WebService session and all its state, so create an instance only
	 * when that state may be dropped.
	 */
	public PasswordLogin(PasswordLoginListener listener) {
		WebService.clearSession();
		WebService.clearAllState();
		this.listener = listener;
	}

	private void submitAuthentication(String requestBody) {
		Analytics2.track("Login Password");

		Observer<DefaultingJsonObject> observer = new Observer<DefaultingJsonObject>() {


			@Override
			public void onNext(DefaultingJsonObject response) {
				// Scans the errors array for code USB_BUS_033, setting the status of each match's
				// freshly parsed copy to 200. A malformed entry throws, which is logged and ends
				// the scan.
				try {
					JSONArray errorsArray = null;
					if (response.has("errors")) {
						errorsArray = response.getJSONArray("errors");

						if (errorsArray != null) {
							for (int index = 0; index < errorsArray.length(); index++) {
								JSONObject jsonObject = errorsArray.getJSONObject(index);
								DefaultingJsonObject errorJson = new DefaultingJsonObject(jsonObject.toString());

								String errorCode = errorJson.getString("errorCode");
								if (!TextUtils.isEmpty(errorCode) && errorCode.equals("USB_BUS_033")) {
									errorJson.setStatus(200);
								}
							}
						}
					}
				} catch (Exception e) {
					Logger.e(TAG18, e.getMessage());
				} finally {
					// The finally block passes every emitted response to onLoginSuccess, with or
					// without server errors, so the listener must read the status to decide.
					AuthenticationResponse authResponse = new AuthenticationResponse(response, response.getStatus());
					if (listener != null) {
						listener.onLoginSuccess(authResponse);
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				// Only a failure thrown by callService lands here.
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

		createRequest(requestBody)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	private Observable<DefaultingJsonObject> createRequest(String requestBody) {
		return Observable.create(subscriber -> performAuthenticate(requestBody, subscriber));
	}

	private String buildRequestBody(String userName, String unencryptedPwd, String rememberMeFlag, String rememberMeToken, String deviceToken, String javaScriptData) {
		// Unlike the passcode and fingerprint bodies, this one has no plus replacement. URLEncoder
		// already turns a '+' in the password into %2B and a space into '+', so "a b+c" is sent as
		// "a+b%2Bc".
		String baseRequestBody = buildRememberMeParams(userName, rememberMeFlag, rememberMeToken, deviceToken, javaScriptData);

		try {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run. A null password would instead throw NullPointerException past it.
			unencryptedPwd = URLEncoder.encode(unencryptedPwd, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.e(TAG18, e.getMessage());
		}

		return baseRequestBody + "&passwordPvtBlock=" + unencryptedPwd;
	}

	private void performAuthenticate(String requestBody, ObservableEmitter<DefaultingJsonObject> subscriber) throws Exception {
		DefaultingJsonObject resp =
				callService("AuthenticatePassword", "/customer/authentication", HttpMethod.POST,
						requestBody, buildModalityHeaders("password"));

		subscriber.onNext(resp);
		subscriber.onComplete();
	}

	/**
	 * request body: user id, password, rememberMeFlag
	 */
	public void login(String userName, String unencryptedPwd, String rememberMeFlag, String rememberMeToken, String deviceToken, String javaScriptData, Boolean rememberDeviceFlag, String middleName) {

		// The body is built on the caller's thread; the network call runs later on the io
		// scheduler.
		String requestBody = buildRequestBody(userName, unencryptedPwd, rememberMeFlag, rememberMeToken, deviceToken, javaScriptData);

		submitAuthentication(requestBody);
	}

	/**
	 * No Disposable is kept, so the request still completes, but its result is no longer
	 * delivered.
	 */
	public void clearListener() {
		listener = null;
	}
}
