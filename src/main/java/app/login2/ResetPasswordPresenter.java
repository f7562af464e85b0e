/*
 * Posts a change-password request to /customer/authentication and passes the raw response to a
 * ResetPasswordListener. resetPassword builds the body from the shared device fields, the SSN
 * block and a fixed passwordFlow of changePassword. It then subscribes a one-shot Observer, so the
 * call runs on the io scheduler and the listener is called on the main thread.
 */
package app.login2;

import app.connection2.HttpMethod;
import app.connection2.WebService;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

/**
 * Sends the reset password request.
 */
public class ResetPasswordPresenter extends LoginRequestBase {

	public interface ResetPasswordListener {
		void onResetPasswordSuccess(DefaultingJsonObject response);
		void onResetPasswordFailure();
	}

	private final ResetPasswordListener listener;

	/**
	 * Construction clears the WebService session and all stored state before the listener is kept.
	 */
	public ResetPasswordPresenter(ResetPasswordListener listener) {
		WebService.clearSession();
		WebService.clearAllState();
		this.listener = listener;
	}

	private Observable<DefaultingJsonObject> createRequest(final String body) {
		return Observable.create(subscriber -> performResetPassword(body, subscriber));
	}

	private String buildRequestBody(String userName, String ssnPvtBlock, String deviceToken,
									String javaScriptData) {

		// ssnPvtBlock is appended as given without URL encoding, followed by the fixed
		// passwordFlow value.
		String requestBody = buildDeviceParams(userName, deviceToken, javaScriptData)
				+ "&ssnPvtBlock=" + ssnPvtBlock
				+ "&passwordFlow=changePassword";

		return requestBody;
	}

	private void performResetPassword(String body, ObservableEmitter<DefaultingJsonObject> subscriber) throws Exception {
		// buildSensorHeaders sends only spname and the sensor id, with no modality or user role
		// header.
		DefaultingJsonObject serviceResp =
				callService("ResetPassword", "/customer/authentication", HttpMethod.POST,
						body, buildSensorHeaders());

		subscriber.onNext(serviceResp);
		subscriber.onComplete();
	}

	public void resetPassword(String userName, String ssnPvtBlock, String deviceToken,
							  String javaScriptData) {
		String requestBody = buildRequestBody(userName, ssnPvtBlock, deviceToken, javaScriptData);

		Observer<DefaultingJsonObject> dis = new Observer<DefaultingJsonObject>() {


			@Override
			public void onNext(DefaultingJsonObject response) {
				// Any emitted response is passed on as success; the listener has to inspect the
				// JSON for server errors.
				listener.onResetPasswordSuccess(response);
			}

			@Override
			public void onError(Throwable e) {
				// Reached only when callService throws, and no error detail is passed to the
				// listener.
				listener.onResetPasswordFailure();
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
}
