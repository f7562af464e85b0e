/*
 * Posts a forgot-password request to /customer/authentication and passes the raw response to a
 * ForgotPasswordListener. recoverPassword joins the shared device fields with the SSN block and
 * the encoded selected option. It submits them with sensor headers on the io scheduler and
 * delivers the results on the main thread.
 */
package app.login2;

import android.content.Context;

import app.account.support.Logger;
import app.connection2.HttpMethod;
import app.connection2.WebService;
import monitoring.Analytics2;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import java.net.URLEncoder;

/**
 * Handles the forgot password request.
 */
public class ForgotPasswordPresenter extends LoginRequestBase {

	public interface ForgotPasswordListener {
		void onForgotPasswordSuccess(DefaultingJsonObject response);

		void onForgotPasswordFailure();
	}

	private final static String TAG19 = "k";
	private final ForgotPasswordListener listener;

	/**
	 * Construction clears the WebService session and all stored state before the listener is kept.
	 */
	public ForgotPasswordPresenter(ForgotPasswordListener listener, Context context) {
		WebService.clearSession();
		WebService.clearAllState();
		this.listener = listener;
	}

	private Observable<DefaultingJsonObject> createRequest(final String body) {
		return Observable.create(subscriber -> performRequest(body, subscriber));
	}

	private String buildRequestBody(String userName, String ssnPvtBlock, String userSelectedOption, String deviceToken, String javaScriptData) {
		try {
			// Because the catch covers any Exception, a null option makes URLEncoder throw, the
			// error is logged, and the null value is appended as the text "null".
			userSelectedOption = URLEncoder.encode(userSelectedOption, "UTF-8");
		} catch (Exception e) {
			Logger.e(TAG19, e.getMessage());
		}

		// ssnPvtBlock is appended as given, unlike userSelectedOption, which was encoded above.
		String requestBody = buildDeviceParams(userName, deviceToken, javaScriptData)
				+ "&ssnPvtBlock=" + ssnPvtBlock
				+ "&userSelectedOption=" + userSelectedOption;

		return requestBody;
	}

	private void performRequest(String body, ObservableEmitter<DefaultingJsonObject> subscriber) throws Exception {
		DefaultingJsonObject serviceResp =
				callService("ForgotPassword", "/customer/authentication", HttpMethod.POST,
						body, buildSensorHeaders());

		subscriber.onNext(serviceResp);
		subscriber.onComplete();
	}

	private void submitForgotPassword(String requestBody) {
		Analytics2.track("Login Password");

		Observer<DefaultingJsonObject> dis = new Observer<DefaultingJsonObject>() {


			@Override
			public void onNext(DefaultingJsonObject response) {
				// Any emitted response counts as success here; the listener receives the raw JSON
				// and has to check it for server errors itself.
				listener.onForgotPasswordSuccess(response);
			}

			@Override
			public void onError(Throwable e) {
				// Only a failure thrown from callService reaches this point, and the listener gets
				// no detail.
				listener.onForgotPasswordFailure();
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
				.subscribe(dis);
	}

	public void recoverPassword(String userName, String ssnPvtBlock, String userSelectedOption, String deviceToken,
	                            String javaScriptData) {
		String requestBody = buildRequestBody(userName, ssnPvtBlock, userSelectedOption, deviceToken, javaScriptData);

		submitForgotPassword(requestBody);
	}
}
