/*
 * Sends consent create and update calls to the /consent endpoint and reports the outcome to a
 * ConsentView. Each public method builds the shared parameter string and wraps the blocking
 * callService in a deferred Observable. The Observable runs on the io scheduler and hands its
 * single response to an anonymous Observer on the Android main thread. That Observer separates
 * API-level errors, read through ApiResponse, from thrown failures, which arrive in onError.
 */
package app.login2;

import app.auth3.AuthManager;
import app.bank.data.AuthenticationResponse;
import callbacks.ApiCallback;
import app.connection2.HttpMethod;
import api3.BaseService;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

public class ConsentPresenter extends BaseService {

	public interface ConsentView extends ApiCallback {
		void onConsentUpdated(AuthenticationResponse response);

		void onConsentCreated(AuthenticationResponse response);
	}

	/**
	 * Values are appended as given, with no URL encoding, and a null argument becomes the text
	 * "null". For example ("A", "B") yields consentType=A&consentStatus=B&channelType=Mobile.
	 */
	private String buildConsentBody(String consentType, String consentStatus) {
		String body = "consentType=" + consentType;
		body += "&consentStatus=" + consentStatus;
		body += "&channelType=Mobile";
		return body;
	}

	private Observable<DefaultingJsonObject> createConsentRequest(final String consentType, final String consentStatus) {
		final String body = buildConsentBody(consentType, consentStatus);
		// Observable.create defers the network call until subscription. An exception thrown by
		// callService inside the lambda reaches the Observer's onError rather than the caller of
		// createConsent.
		return Observable.create(subscriber -> performCreateConsent(body, subscriber));
	}

	private void performCreateConsent(String body, ObservableEmitter<DefaultingJsonObject> subscriber) throws Exception {
		DefaultingJsonObject serviceResp = callService("CreateOBSAConsent", "/consent", HttpMethod.POST, body, AuthManager.buildBaseHeaders());

		subscriber.onNext(serviceResp);
		subscriber.onComplete();
	}

	private void performUpdateConsent(int consentId, String body, ObservableEmitter<DefaultingJsonObject> subscriber) throws Exception {
		// The update sends the same parameters in the query string with an empty body. For id 42
		// and ("A", "B") the path is /consent/42?consentType=A&consentStatus=B&channelType=Mobile.
		DefaultingJsonObject serviceResp = callService("UpdateOBSAConsent", "/consent/" + consentId + "?" + body, HttpMethod.PUT, "", AuthManager.buildBaseHeaders());

		subscriber.onNext(serviceResp);
		subscriber.onComplete();
	}

	private Observable<DefaultingJsonObject> createUpdateRequest(String consentType, String consentStatus, final int consentId) {
		final String body = buildConsentBody(consentType, consentStatus);
		return Observable.create(subscriber -> performUpdateConsent(consentId, body, subscriber));
	}

	public void createConsent(final ConsentView view, String consentType, String consentStatus) {
		Observer<DefaultingJsonObject> dis = new Observer<DefaultingJsonObject>() {

			@Override
			public void onNext(DefaultingJsonObject response) {
				ApiResponse consentResponse = new ApiResponse(response);
				// A response for which ApiResponse finds no error counts as created, and the raw
				// JSON is wrapped with its status for the view. Otherwise the API error object is
				// passed on through view.onError.
				if (consentResponse.getError() == null) {
					view.onConsentCreated(new AuthenticationResponse(response, response.getStatus()));
				} else {
					view.onError(consentResponse.getError());
				}
			}

			@Override
			public void onError(Throwable e) {
				// Failures thrown in performCreateConsent arrive here and are reported to the view
				// without detail.
				view.onGenericError();
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable d) {

			}
		};

		// subscribeOn moves callService off the caller's thread and observeOn brings delivery
		// back, so every view callback runs on the main thread.
		createConsentRequest(consentType, consentStatus)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(dis);
	}

	public void updateConsent(final ConsentView view, String consentType, String consentStatus, int consentId) {
		Observer<DefaultingJsonObject> dis = new Observer<DefaultingJsonObject>() {


			@Override
			public void onNext(DefaultingJsonObject response) {
				ApiResponse consentResponse = new ApiResponse(response);
				if (consentResponse.getError() == null) {
					view.onConsentUpdated(new AuthenticationResponse(response, response.getStatus()));
				} else {
					// Unlike createConsent, an API-level error here goes through this Observer's
					// own onError with null. The view therefore only gets onGenericError and never
					// sees the error detail.
					onError(null);
				}
			}

			@Override
			public void onError(Throwable e) {
				view.onGenericError();
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onSubscribe(Disposable d) {

			}
		};

		createUpdateRequest(consentType, consentStatus, consentId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(dis);
	}
}
