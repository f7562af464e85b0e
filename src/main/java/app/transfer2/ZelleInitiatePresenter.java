/*
 * Runs the initiate step of a transfer in two stages. First, showReview asks
 * AccountUpdateInteractor to update the account, and the answer comes back through onSuccess or
 * onError. Second, showReviewError builds a verify-only invoice request and sends it through
 * fetchAccountUpdate, whose outcome goes to handleSuccess or handleFailure. An account result with
 * a non-blank CFI id goes on to showServerError; any other result ends progress and shows an error
 * built from ZelleErrorParser.
 */
package app.transfer2;

import app.banking.model.AccountWithCfi;
import app.content.AccountUpdateInteractor;
import app.enroll.model.ErrorCode2;
import app.extensions.StringExtensionsKt;
import app.payment.PaymentDraft;
import app.payments.model.CreateInvoiceRequest;
import app.token.CreateInvoiceResponse;
import app.util3.StringSanitizer;
import app.zelle.core.ZelleErrorParser;
import app.bank.data.ServiceError;

public class ZelleInitiatePresenter implements ReviewView, AccountUpdateInteractor.AccountUpdateCallback {

	private final ReviewView.ReviewViewActions view;
	private final AccountUpdateInteractor interactor;
	private final ZelleErrorParser repository;
	private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


	public ZelleInitiatePresenter(ReviewView.ReviewViewActions view, AccountUpdateInteractor interactor, ZelleErrorParser repository) {
		this.view = view;
		this.interactor = interactor;
		this.repository = repository;
	}

	@Override
	public void showLoading() {
		view.goBack();
	}

	@Override
	public void showReview(PaymentDraft draft) {
		view.showProgress();
		interactor.updateAccount(draft, this);
	}

	@Override
	public void showReviewError(PaymentDraft draft, AccountWithCfi account) {
		// The request is marked verify-only with the value "initiate". The target comes from the
		// given account's CFI id and the recipient token from the recipient's second value. The
		// amount has its currency symbols removed, and the notes are filled from the delivery
		// method with unicode escaped.
		CreateInvoiceRequest invoiceRequest = new CreateInvoiceRequest();
		invoiceRequest.setVerifyOnly("initiate");
		invoiceRequest.setToAccountCfiid(account.getCfiId());

		invoiceRequest.setToContactTokenId(draft.getRecipient().getValue2());
		invoiceRequest.setPaymentAmount(StringSanitizer.removeCurrencySymbols(draft.getAmount()));
		invoiceRequest.setNotes(StringExtensionsKt.escapeUnicode(draft.getDeliveryMethod()));

		io.reactivex.disposables.Disposable newDisposable = interactor.fetchAccountUpdate(invoiceRequest)
				.subscribe(this::handleSuccess, this::handleFailure);
		disposables.add(newDisposable);
	}

	@Override
	public void onError(ServiceError error) {
		view.hideProgress();
		view.showDateError(error);
	}

	@Override
	public void onSuccess(AccountWithCfi createInvoiceResponse) {
		// A CFI id that is null, empty or only spaces counts as missing. Progress stays shown on
		// this success branch; only the error branches hide it here.
		if (createInvoiceResponse.getCfiId() != null && !createInvoiceResponse.getCfiId().trim().isEmpty()) {
			view.showServerError(createInvoiceResponse);
		} else {
			// With no CFI id, the response's own error code picks the message. Without an error
			// object, the GENERIC_ERROR code is used instead.
			if (createInvoiceResponse.getError() != null) {
				view.hideProgress();
				String errorCode = createInvoiceResponse.getError().getCode();
				ServiceError err = new ServiceError(errorCode, repository.getErrorMessageForCode(errorCode));
				view.showDateError(err);
			} else {
				view.hideProgress();
				ServiceError err = new ServiceError(ErrorCode2.GENERIC_ERROR.name(), repository.getErrorMessageForCode(ErrorCode2.GENERIC_ERROR.name()));
				view.showDateError(err);
			}
		}
	}

	/**
	 * Maps the throwable to an error code through the parser, and then the code to its message.
	 * The result is shown as an amount error, not the date error used for callback failures.
	 */
	void handleFailure(Throwable throwable) {
		view.hideProgress();
		ServiceError serviceError;
		String errorCode = repository.getErrorMessage(throwable);
		serviceError = new ServiceError(errorCode, repository.getErrorMessageForCode(errorCode));
		view.showAmountError(serviceError);
	}

	/**
	 * Clears the interactor's state after a successful invoice call, then shows the empty state.
	 */
	void handleSuccess(CreateInvoiceResponse response) {
		view.hideProgress();
		interactor.clear();
		view.showNoData();
	}

}
