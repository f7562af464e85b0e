/*
 * Presents a check deposit screen. It fills the attached view with the deposit limit, the selected
 * account and its balance, takes captured check images and uploads them to the repository as
 * Base64, checks images, amount and account before submitting, and turns a risk response into view
 * prompts. The DepositRequest held in depositState carries the per-deposit data these steps share:
 * the back image's upload status lives in its reference and the front image's in its note. fees
 * supplies the limit, the account list and the capture-metadata holder. attachView must come
 * first; before it and after detachView the view is null and the guarded view updates do nothing.
 */
package app.deposit3;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.Base64;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.rdc.model.DepositRiskKt;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.bank.data.ServiceException;
import app.connection2.ApiClient;
import app.deposit.mapping.DepositState;
import app.deposit.mapping.MiSnapUtils;
import deposit2.ApiErrorException;
import deposit2.AffectedField;
import deposit2.DepositRiskException;
import deposit2.ReviewAction;
import app.deposit5.DepositConfirmation;
import app.deposit5.DepositRequest;
import app.deposit5.ImagePaths;
import app.deposit5.MiSnapData;
import app.format.TextFormatUtils;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import app.util3.StringUtils;
import deposit.DepositRepository;
import deposit.DepositView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import analytics.Analytics;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RdcLandingPresenter implements OrderEntryPresenter
{
    private static final String TAG = "RdcLandingPresenter";

    private final SchedulerTransformers schedulers;
    private final Resources resources;
    /**
     * Repository behind the screen: it clears the session, saves each image, submits the deposit
     * and answers the eligibility and capture-side checks.
     */
    private final DepositRepository depositUseCase;
    private final DepositView navigator;
    /**
     * Holds the deposit limit and its formatted text, the account list, the string that attachView
     * shows as a warning, and the ImagePaths object that receives capture metadata.
     */
    private final DepositState fees;
    private final AccountsManager sessionManager;
    /**
     * Per-deposit data: both images, their upload statuses, amount, account, and the verified and
     * active flags; retry() resets it.
     */
    private final DepositRequest depositState;
    /**
     * Confirmation-type risks waiting to be shown one at a time by submitOrder; onCancel empties
     * it, and so does the start of handleDepositRisks.
     */
    private Queue<DepositRiskKt> riskQueue = new LinkedList<>();
    private StringUtils riskFormatter;
    /**
     * Null while detached, so every view call outside attachView is preceded by a null check.
     */
    OrderEntryView view = null;
    /**
     * Both flags are set only by recordCaptureResult and are passed to submitDeposit; they stay
     * false until a manual capture of that side is recorded.
     */
    private boolean checkFrontManual;
    private boolean checkBackManual;
    /**
     * Collects the image-upload, session and submit subscriptions so clearForm can dispose them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only stores its collaborators; the argument named disclosure becomes the navigator.
     */
    public RdcLandingPresenter(SchedulerTransformers schedulers, Resources resources, DepositRepository depositUseCase, DepositView disclosure, DepositRequest depositState, AccountsManager sessionManager, DepositState fees, StringUtils riskFormatter)
    {
        this.schedulers = schedulers;
        this.resources = resources;
        this.depositUseCase = depositUseCase;
        this.navigator = disclosure;
        this.depositState = depositState;
        this.sessionManager = sessionManager;
        this.fees = fees;
        this.riskFormatter = riskFormatter;
    }

    /**
     * Success callback of clearSession: it reads fees.getBackImage() again after the session call
     * completes and shows that string as a warning.
     */
    private void showCachedAccountNumber()
    {
        showAccountNumber(fees.getBackImage());
    }

    /**
     * Failure of the session call is only logged; the view gets no message.
     */
    private void logAccountLoadError(Throwable throwable)
    {
        Logger.error(TAG, throwable);
    }

    /**
     * The chosen account is stored into depositState before anything is shown, so submission uses
     * it even while no view is attached.
     */
    @SuppressLint("StringFormatInvalid")
    private void showAvailableBalance(Account2 account)
    {
        if (account != null)
        {
            depositState.setAccount(account);
            if (view != null)
            {
                view.showMessage(account.getDisplayName());
            }

            // A blank balance text leaves the price field as it was, rather than filling the
            // rdc_available_balance format with an empty value.
            if (!(TextFormatUtils.isNullOrBlank(account.getAvailableBalanceText())))
            {
                if (view != null)
                    view.showPrice(String.format(resources.getString(R.string.rdc_available_balance), account.getAvailableBalanceText()));
            }
        }
        else
        {
            // A null account clears the name message but keeps any account already stored in
            // depositState.
            if (view != null)
                view.showMessage("");
        }
    }

    /**
     * Maps the front image's upload status to view calls: STARTED shows the dialog, SUCCESS hides
     * the keyboard, FAILURE calls showSuccess, and a null, blank or unknown status hides progress.
     */
    private void updateFrontUploadStatus(String note)
    {
        if (view != null)
        {
            if (TextFormatUtils.isNullOrBlank(note))
            {
                view.hideProgress();
            }
            else
            {
                switch (note)
                {
                    case "IMAGE_UPLOAD_STARTED":
                        view.showDialog();
                        break;
                    case "IMAGE_UPLOAD_SUCCESS":
                        view.hideKeyboard();
                        break;
                    case "IMAGE_UPLOAD_FAILURE":
                        view.showSuccess();
                        break;
                    default:
                        view.hideProgress();
                        break;
                }
            }
        }
    }

    /**
     * When deposits are enabled and exactly one account exists, the selector is locked and that
     * account is chosen automatically; a null list or any other count leaves selection to the user
     * with nothing preselected.
     */
    private void updateAccountSelector(boolean depositsDisabled)
    {
        if (depositsDisabled)
        {
            if (view != null)
                view.setBuyEnabled(false);
        }
        else
        {
            if (fees.getAccounts() != null && fees.getAccounts().size() == 1)
            {
                if (view != null)
                    view.setBuyEnabled(false);
                depositState.setAccount(fees.getAccounts().get(0));
            }
            else
            {
                if (view != null)
                    view.setBuyEnabled(true);
            }

        }
    }

    /**
     * Maps the back image's upload status: STARTED shows progress, SUCCESS enables submit, FAILURE
     * clears errors, and a null, blank or unknown status dismisses the dialog.
     */
    private void updateBackUploadStatus(String reference)
    {
        if (view != null)
        {
            if (TextFormatUtils.isNullOrBlank(reference))
            {
                view.dismissDialog();
            }
            else
            {
                switch (reference)
                {
                    case "IMAGE_UPLOAD_STARTED":
                        view.showProgress();
                        break;
                    case "IMAGE_UPLOAD_SUCCESS":
                        view.enableSubmit();
                        break;
                    case "IMAGE_UPLOAD_FAILURE":
                        view.clearErrors();
                        break;
                    default:
                        view.dismissDialog();
                        break;
                }
            }
        }
    }

    /**
     * Drops the front bytes and marks the status as failed, so canSubmitDeposit refuses this image
     * until it is captured and uploaded again.
     */
    private void onFrontUploadError(Throwable throwable)
    {
        depositState.setFrontImage(null);
        depositState.setNote("IMAGE_UPLOAD_FAILURE");
        updateFrontUploadStatus("IMAGE_UPLOAD_FAILURE");
        showErrorFromThrowable(throwable);
    }

    private void showAccountNumber(String accountNumber)
    {
        if (view != null)
        {
            view.showWarning(accountNumber);
        }
    }

    /**
     * Only the status changes; the front bytes stored before the upload stay in place for
     * submission.
     */
    private void onFrontUploadSuccess()
    {
        depositState.setNote("IMAGE_UPLOAD_SUCCESS");
        updateFrontUploadStatus("IMAGE_UPLOAD_SUCCESS");
    }

    /**
     * Chooses the message by exception type. A ServiceException shows its message plus the generic
     * footer, an ApiErrorException shows its own text as the title, a DepositRiskException goes to
     * handleDepositRisks, and anything else shows the apology error.
     */
    private void showSubmitError(Throwable throwable)
    {
        if (view != null)
            view.hideProgress();
        if (throwable instanceof ServiceException)
        {
            String errorMessage = ((ServiceException) throwable).getError().getMessage() + resources.getString(R.string.rdc_fragment_dialog_status_generic_error_footer);
            if (view != null)
                view.showOrderStatus(resources.getString(R.string.rdc_fragment_deposit_list_header_title), errorMessage);
        }
        else if (throwable instanceof ApiErrorException)
        {
            if (view != null)
                view.showTitle(((ApiErrorException) throwable).getErrorMessage());
        }
        else if (throwable instanceof DepositRiskException)
        {
            handleDepositRisks((DepositRiskException) throwable);
        }
        else
        {
            if (view != null)
                view.showError(ServiceError.apologyError());
        }
    }

    /**
     * Turns the four form controls on or off together; attachView passes false when the limit is
     * zero or below.
     */
    private void setDepositFormVisible(boolean visible)
    {
        if (view != null)
        {
            view.setCancelEnabled(visible);
            view.setCoverEnabled(visible);
            view.setLoadingVisible(visible);
            view.setShortEnabled(visible);
        }
    }

    /**
     * Mirrors onFrontUploadError for the back image and its reference status.
     */
    private void onBackUploadError(Throwable throwable)
    {
        depositState.setBackImage(null);
        depositState.setReference("IMAGE_UPLOAD_FAILURE");
        updateBackUploadStatus("IMAGE_UPLOAD_FAILURE");
        showErrorFromThrowable(throwable);
    }

    /**
     * The session manager's onLogout runs before the receipt is shown.
     */
    private void onDepositSubmitted(DepositConfirmation confirmation)
    {
        if (view != null)
            view.hideProgress();
        sessionManager.onLogout();
        navigator.showReceipt(confirmation);
    }

    /**
     * The amount must be above zero and no greater than the limit. With a limit of 500, an amount
     * of 500 passes, 500.01 shows the limit error with the formatted limit, and 0 shows
     * cd_amount_validation. A valid amount does not clear an earlier message.
     */
    private boolean isValidAmount(double value)
    {
        if (value <= 0)
        {
            if (view != null)
                view.setSymbol(resources.getString(R.string.cd_amount_validation));
            return false;
        }

        if (value > fees.getAmount())
        {
            String error = resources.getString(R.string.rdc_fragment_deposit_error_list_header_text) + " " + fees.getFormattedAmount();
            if (view != null)
                view.setSymbol(error);
            return false;
        }

        return true;
    }

    private void onBackUploadSuccess()
    {
        depositState.setReference("IMAGE_UPLOAD_SUCCESS");
        updateBackUploadStatus("IMAGE_UPLOAD_SUCCESS");
    }

    /**
     * Shows the service's own error for a ServiceException and the apology error for anything
     * else.
     */
    private void showErrorFromThrowable(Throwable throwable)
    {
        if (throwable instanceof ServiceException)
        {
            if (view != null)
                view.showError(((ServiceException) throwable).getError());
        }
        else
        {
            if (view != null)
                view.showError(ServiceError.apologyError());
        }
    }

    /**
     * Used when an upload is skipped because no network is connected.
     */
    private void showNetworkError()
    {
        if (view != null)
        {
            view.hideProgress();
            view.showOrderStatus(resources.getString(R.string.rdc_network_error_title), resources.getString(R.string.network_unavailable));
        }
    }

    /**
     * All four checks run instead of stopping at the first failure, so the view gets feedback for
     * each failing item. An image counts only when its bytes are present and its status is
     * IMAGE_UPLOAD_SUCCESS. For example, a front that has finished uploading and a back still at
     * STARTED give backImageOk false, a call to clearErrors, setQuantityEnabled(true) and a false
     * result.
     */
    private boolean canSubmitDeposit()
    {
        boolean backImageOk = false;
        if (depositState.getBackImage() != null && "IMAGE_UPLOAD_SUCCESS".equals(depositState.getReference()))
        {
            backImageOk = true;
        }
        else
        {
            if (view != null)
                view.clearErrors();
        }

        boolean frontImageOk = false;
        if (depositState.getFrontImage() != null && "IMAGE_UPLOAD_SUCCESS".equals(depositState.getNote()))
        {
            frontImageOk = true;
        }
        else
        {
            if (view != null)
                view.showSuccess();
        }

        if (backImageOk && frontImageOk)
        {
            if (view != null)
                view.setQuantityEnabled(false);
        }
        else
        {
            if (view != null)
                view.setQuantityEnabled(true);
        }

        boolean validAmount = isValidAmount(depositState.getAmount());

        boolean accountOk = false;
        if (depositState.getAccount() != null)
        {
            accountOk = true;
        }
        else
        {
            if (view != null)
                view.navigateBack();
        }

        return backImageOk && frontImageOk && accountOk && validAmount;
    }

    /**
     * Works out how a capture was taken and writes that into fees' ImagePaths. A null mibi only
     * logs that the data is empty.
     */
    private void recordCaptureResult(MiSnapData mibi, String miSnapResultCode)
    {
        if (mibi == null)
        {
            Analytics.log("MIBI data is empty");
        }
        else
        {
            // Width 1600 and height 700 give "1600x700".
            String dimensions = mibi.getImageWidth() + "x" + mibi.getImageHeight();

            String captureMethod = null;
            String captureTime = null;
            if (mibi.getUxp() != null)
            {
                // The first uxp entry that has any capture times decides; within it automatic
                // times win over manual ones. Entries with neither are skipped, and with no usable
                // entry the method and time stay null.
                for (MiSnapData.Uxp uxp : mibi.getUxp())
                {
                    List<String> automaticCaptureTimes = uxp.getAutomaticCaptureTimes();
                    List<String> manualCaptureTimes = uxp.getManualCaptureTimes();
                    if (automaticCaptureTimes != null && automaticCaptureTimes.size() > 0)
                    {
                        captureMethod = "Automatic";
                        captureTime = automaticCaptureTimes.get(0);
                        // Only documents named CheckFront or CheckBack, in any letter case, change
                        // the manual flags; other documents leave them as they were.
                        if (mibi.getDocument().equalsIgnoreCase("CheckFront"))
                        {
                            checkFrontManual = false;
                        }
                        else if (mibi.getDocument().equalsIgnoreCase("CheckBack"))
                        {
                            checkBackManual = false;
                        }
                        break;
                    }
                    else if (manualCaptureTimes != null && manualCaptureTimes.size() > 0)
                    {
                        captureMethod = "Manual";
                        captureTime = manualCaptureTimes.get(0);
                        if (mibi.getDocument().equalsIgnoreCase("CheckFront"))
                        {
                            checkFrontManual = true;
                        }
                        else if (mibi.getDocument().equalsIgnoreCase("CheckBack"))
                        {
                            checkBackManual = true;
                        }
                        break;
                    }
                }
            }

            Logger.log(TAG, "captureMode=" + captureMethod + ", captureTime=" + captureTime + ", dimensions=" + dimensions + ", miSnapResultCode=" + miSnapResultCode);

            ImagePaths riskResult = fees.getRiskResult();
            if (riskResult != null)
            {
                // The capture method goes into the front path, the time into the back path, the
                // dimensions into the thumb path and the result code into the meta path.
                riskResult.setFrontPath(captureMethod);
                riskResult.setBackPath(captureTime);
                riskResult.setThumbPath(dimensions);
                riskResult.setMetaPath(miSnapResultCode);
            }
        }
    }

    private void startDepositTransaction()
    {
        // The transaction start is tracked only once per deposit
        if (depositState.isVerified())
        {
            return;
        }
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("analytics.startTransaction", "Deposit");
        AnalyticsTracker.getInstance().trackPageState("Transaction Start", "Make Deposits", "", attributes);
        // The flag is set after tracking, so later calls from onResume, startFrontCapture and
        // dismiss return early until depositState is reset.
        depositState.setVerified(true);
    }

    @Override
    public void showConfirmation()
    {
        showAvailableBalance(depositState.getAccount());
    }

    @Override
    public void onCancel()
    {
        // Discards queued confirmation risks without showing them.
        riskQueue.clear();
    }

    /**
     * With no back status yet, front capture starts. If a back status exists and the front upload
     * has succeeded, the capture flow is told false. Otherwise startCaptureFlow runs.
     */
    @Override
    public void refreshQuote()
    {
        if (depositState.getReference() == null)
        {
            startFrontCapture();
        }
        else if ("IMAGE_UPLOAD_SUCCESS".equals(depositState.getNote()))
        {
            navigator.setCaptureFlow(false);
        }
        else
        {
            startCaptureFlow();
        }
    }

    /**
     * Shows the next queued confirmation risk, using showBalance while more remain and
     * showSymbolInfo for the last. The item is polled before the view check, so a call while
     * detached removes it without showing it; an empty queue shows nothing.
     */
    @Override
    public void submitOrder()
    {
        final DepositRiskKt riskItem = riskQueue.poll();
        if (riskItem != null && view != null)
        {
            final String riskDescription = riskFormatter.trim(riskItem.getRiskDescription());
            if (!riskQueue.isEmpty())
            {
                view.showBalance(riskDescription, riskItem.isEWSRisk());
            }
            else
            {
                view.showSymbolInfo(riskDescription, riskItem.isEWSRisk());
            }
        }
    }

    /**
     * After RxJava's CompositeDisposable is disposed, any subscription added later is disposed at
     * once, so uploads or submits started after this have no effect.
     */
    @Override
    public void clearForm()
    {
        disposables.dispose();
    }

    /**
     * An amount of exactly 0 shows an empty label; any other value, including a negative one, is
     * formatted as dollars.
     */
    @Override
    public void loadAccounts()
    {
        if (view != null)
        {
            if (depositState.getAmount() == 0)
            {
                view.showLabel("");
            }
            else
            {
                view.showLabel(CurrencyFormatter.formatDollars(depositState.getAmount()));
            }
        }
    }

    /**
     * A back upload that has succeeded sends the capture flow true; any other back status restarts
     * front capture.
     */
    @Override
    public void onBackPressed()
    {
        if ("IMAGE_UPLOAD_SUCCESS".equals(depositState.getReference()))
        {
            navigator.setCaptureFlow(true);
        }
        else
        {
            startFrontCapture();
        }
    }

    /**
     * Tracks the transaction start at most once per deposit, then hands the account list to the
     * navigator.
     */
    @Override
    public void onResume()
    {
        startDepositTransaction();
        navigator.showAccounts(fees.getAccounts());
    }

    /**
     * Sets the view, shows the limit and current upload progress, enables or disables the form
     * from the limit, and shows the stored account.
     */
    @Override
    public void attachView(OrderEntryView view)
    {
        this.view = view;
        // A non-blank string is shown at once; otherwise the session is cleared first and the
        // string is read again when that completes.
        if (!(TextFormatUtils.isNullOrBlank(fees.getBackImage())))
        {
            showAccountNumber(fees.getBackImage());
        }
        else
        {
            Disposable subscription = depositUseCase.clearSession()
                    .compose(schedulers.completableTransformer())
                    .subscribe(this::showCachedAccountNumber, this::logAccountLoadError);
            disposables.add(subscription);
        }

        view.showAccountName(resources.getString(R.string.rdc_fragment_deposit_list_header_text) + " " + fees.getFormattedAmount());

        // Update progress if there's an upload in progress
        updateBackUploadStatus(depositState.getReference());
        updateFrontUploadStatus(depositState.getNote());

        // Deposits are disabled when no amount can be deposited
        boolean depositsDisabled = fees.getAmount() <= 0;
        setDepositFormVisible(!depositsDisabled);
        updateAccountSelector(depositsDisabled);

        // The two controls are set opposite to each other: sell is enabled only when deposits are
        // disabled.
        if (depositsDisabled)
        {
            view.setSellEnabled(true);
            view.setPriceEnabled(false);
        }
        else
        {
            view.setSellEnabled(false);
            view.setPriceEnabled(true);
        }

        showAvailableBalance(depositState.getAccount());
    }

    /**
     * The loading argument is passed through to submitDeposit. Nothing is sent unless
     * canSubmitDeposit passes, and the analytics action is tracked when the request is sent, not
     * when it completes.
     */
    @Override
    public void setLoading(boolean loading)
    {
        if (canSubmitDeposit())
        {
            if (view != null)
                view.setLoadingVisible(false);

            final double amount = depositState.getAmount();
            // getAccount() is not null here because canSubmitDeposit has just checked it on this
            // thread.
            Disposable subscription = depositUseCase.submitDeposit(depositState.getAccount().getAccountIdentifier(), amount, loading, checkFrontManual, checkBackManual)
                    .compose(schedulers.singleTransformer())
                    .subscribe(this::onDepositSubmitted, this::showSubmitError);
            disposables.add(subscription);
            AnalyticsTracker.getInstance().trackActionOnPage("Deposits Landing", "Make Deposits", "", "Submit Deposit");
        }
    }

    /**
     * Same navigator call as reset().
     */
    @Override
    public void onStop()
    {
        navigator.showRetry();
    }

    /**
     * Only the SuccessVideo and SuccessStillCamera result codes count as a capture. When the
     * parsed data reports a check front, the bytes go to the back slot and uploadBackImage; when
     * it reports a check back, they go to the front slot and uploadFrontImage. If both are
     * reported, both uploads run with the same bytes.
     */
    @Override
    public void uploadDocument(String resultCode, byte[] image, String mibi)
    {
        if ("SuccessVideo".equals(resultCode) || "SuccessStillCamera".equals(resultCode))
        {
            Logger.log(TAG, "MIBI=" + mibi);
            MiSnapData mibiData = MiSnapUtils.parseResult(mibi);

            if (image != null && mibiData != null)
            {
                if (mibiData.isCheckFront())
                {
                    depositState.setBackImage(image);
                    // Connectivity is checked when the call is made; if offline, no upload is
                    // attempted.
                    uploadBackImage(ApiClient.isNetworkConnected());
                }

                if (mibiData.isCheckBack())
                {
                    depositState.setFrontImage(image);
                    uploadFrontImage(ApiClient.isNetworkConnected());
                }
            }
            else
            {
                if (view != null)
                {
                    String message = resources.getString(R.string.rdc_error_reading_image);
                    view.showError(new ServiceError("", message));
                }
            }

            // Runs even when the image or parsed data is missing, so capture metadata is still
            // recorded or the empty-data log is written.
            recordCaptureResult(mibiData, resultCode);
        }
        else
        {
            if (view != null)
            {
                String message = resources.getString(R.string.rdc_error_capturing_image);
                view.showError(new ServiceError("", message));
            }
        }
    }

    @Override
    public void reset()
    {
        navigator.showRetry();
    }

    /**
     * Clears the active flag. An eligible user goes to the capture screen with isFront false;
     * otherwise the tutorial is shown.
     */
    void startCaptureFlow()
    {
        depositState.setActive(false);
        if (depositUseCase.isDepositEligible())
        {
            final boolean isFront = false;
            navigator.showCaptureSide(isFront);
        }
        else
        {
            navigator.showTutorial();
        }
    }

    @Override
    public void detachView()
    {
        view = null;
    }

    /**
     * Shows the returned risks in order until one needs an action other than a confirmation.
     * Confirmations are queued and shown only when every risk is a confirmation.
     */
    void handleDepositRisks(DepositRiskException exception)
    {
        final AffectedField affectedFieldId = exception.getAffectedFieldId();
        // Clears confirmations left from an earlier submit so they cannot mix with this response.
        onCancel();
        if (view != null)
        {
            // Stays true only while each risk handled so far is a confirmation.
            boolean tryReview = true;
            for (DepositRiskKt risk : exception.getEwsRisks())
            {
                final ReviewAction action = ReviewAction.Companion.fromValue(risk.getRiskType());
                final String riskDescription = riskFormatter.trim(risk.getRiskDescription());
                switch (action)
                {
                    case REJECT:
                        view.showQuote(riskDescription, risk.isEWSRisk());
                        break;
                    case CONFIRM:
                        riskQueue.add(risk);
                        break;
                    case RESUBMIT:
                        view.setReviewEnabled(risk.isEWSRisk());
                        break;
                    case FIX:
                        view.showPreview(riskDescription, risk.isEWSRisk(), affectedFieldId);
                        break;
                    default:
                        view.showExpiration(riskDescription, risk.isEWSRisk());
                }

                // The first risk that is not a confirmation is the only one shown, and handling
                // stops there; the non-EWS list is then skipped. For example, EWS risks CONFIRM,
                // FIX, REJECT queue the first, show the FIX through showPreview, and never reach
                // the REJECT, leaving one queued item unshown.
                if (action != ReviewAction.CONFIRM)
                {
                    tryReview = false;
                    break;
                }
            }

            if (tryReview)
            {
                for (DepositRiskKt risk : exception.getNonEwsRisks())
                {
                    final ReviewAction action = ReviewAction.Companion.fromValue(risk.getRiskType());
                    final String riskDescription = riskFormatter.trim(risk.getRiskDescription());
                    switch (action)
                    {
                        case REJECT:
                            view.showQuote(riskDescription, risk.isEWSRisk());
                            break;
                        case CONFIRM:
                            riskQueue.add(risk);
                            break;
                        case RESUBMIT:
                            view.setReviewEnabled(risk.isEWSRisk());
                            break;
                        case FIX:
                            view.showPreview(riskDescription, risk.isEWSRisk(), affectedFieldId);
                            break;
                        default:
                            view.showExpiration(riskDescription, risk.isEWSRisk());
                    }

                    if (action != ReviewAction.CONFIRM)
                    {
                        tryReview = false;
                        break;
                    }
                }
            }

            // Only when every risk is a confirmation is the first one shown; empty risk lists lead
            // to submitOrder with an empty queue, which shows nothing.
            if (tryReview)
            {
                submitOrder();
            }
        }
    }

    /**
     * Needs the back bytes to be set first. They are encoded with Base64.URL_SAFE alone, without
     * NO_WRAP, so Android inserts line breaks every 76 characters; they are saved with the flag
     * true.
     */
    void uploadBackImage(boolean isOnline)
    {
        if (isOnline)
        {
            updateBackUploadStatus("IMAGE_UPLOAD_STARTED");
            final Disposable subscription = depositUseCase.saveDepositImage(true, Base64.encodeToString(depositState.getBackImage(), Base64.URL_SAFE))
                    .compose(schedulers.completableTransformer())
                    .subscribe(this::onBackUploadSuccess, this::onBackUploadError);
            disposables.add(subscription);
            // The STARTED status is written after subscribing, and the status callbacks later
            // replace it with SUCCESS or FAILURE.
            depositState.setReference("IMAGE_UPLOAD_STARTED");
        }
        else
        {
            // Offline, no request is made: the status becomes FAILURE and the network error dialog
            // is shown.
            updateBackUploadStatus("IMAGE_UPLOAD_FAILURE");
            showNetworkError();
            depositState.setReference("IMAGE_UPLOAD_FAILURE");
        }
    }

    /**
     * Discards the front image and its status and hides front progress, so the front must be
     * captured again.
     */
    @Override
    public void onPause()
    {
        depositState.setFrontImage(null);
        depositState.setNote(null);
        updateFrontUploadStatus(null);
    }

    /**
     * Tracks the transaction start if needed and sets the active flag, then opens the front
     * capture screen or clears the images, depending on the repository's isFrontCapture.
     */
    void startFrontCapture()
    {
        startDepositTransaction();
        depositState.setActive(true);
        if (depositUseCase.isFrontCapture())
        {
            final boolean isFront = true;
            navigator.showCaptureSide(isFront);
        }
        else
        {
            navigator.clearImages();
        }
    }

    /**
     * Tracks the transaction start if needed before showing loading.
     */
    @Override
    public void dismiss()
    {
        startDepositTransaction();
        navigator.showLoading();
    }

    /**
     * Clears the back image and its upload status.
     */
    @Override
    public void loadOrderPreview()
    {
        depositState.setBackImage(null);
        depositState.setReference(null);
        // A null status makes updateBackUploadStatus dismiss the dialog.
        updateBackUploadStatus(null);
    }

    /**
     * Resets the deposit data, clears both image slots and their progress, then redraws the
     * account and amount from the reset data.
     */
    @Override
    public void retry()
    {
        depositState.reset();
        loadOrderPreview();
        onPause();
        showConfirmation();
        loadAccounts();
    }

    /**
     * Choosing an account stores it through showAvailableBalance; a null choice clears the name
     * message but keeps the previous account.
     */
    @Override
    public void selectAccount(Account2 account)
    {
        showAvailableBalance(account);
    }

    /**
     * Like uploadBackImage, but for the front image: it saves with the flag false and keeps its
     * status in the note.
     */
    void uploadFrontImage(boolean isOnline)
    {
        if (isOnline)
        {
            updateFrontUploadStatus("IMAGE_UPLOAD_STARTED");
            final Disposable subscription = depositUseCase.saveDepositImage(false, Base64.encodeToString(depositState.getFrontImage(), Base64.URL_SAFE))
                    .compose(schedulers.completableTransformer())
                    .subscribe(this::onFrontUploadSuccess, this::onFrontUploadError);
            disposables.add(subscription);
            depositState.setNote("IMAGE_UPLOAD_STARTED");
        }
        else
        {
            updateFrontUploadStatus("IMAGE_UPLOAD_FAILURE");
            showNetworkError();
            depositState.setNote("IMAGE_UPLOAD_FAILURE");
        }
    }
}
