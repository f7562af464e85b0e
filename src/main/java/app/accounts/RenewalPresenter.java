/*
 * Saves the next-term instructions for an account. createRenewalObservable picks the grace-period
 * or at-maturity instruction from isPending, builds the JSON payload eagerly, and defers a POST
 * with _method=PATCH until subscription. saveRenewal runs that request on the io scheduler and
 * reports on the main thread. CdDisplayHelper decides which account ids get sent, and a successful
 * response is stored through AccountDetailsInteractor before onRenewalSaved is called. All
 * subscriptions share one CompositeDisposable that cancel disposes.
 */
package app.accounts;

import account.details.AccountDetailsInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.account3.AccountTermDetails;
import app.account3.DisbursementOptions;
import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

import api3.BaseService;

public class RenewalPresenter extends BaseService {
  /**
   * Used only to check account ids before they are written into the payload.
   */
  private final CdDisplayHelper renewalService;
  private final AccountDetailsInteractor repository;

  private CompositeDisposable disposables = new CompositeDisposable();

  public RenewalPresenter(CdDisplayHelper renewalService, AccountDetailsInteractor repository) {
    this.renewalService = renewalService;
    this.repository = repository;
  }

  public void saveRenewal(RenewalListener listener, Account2 entry, AccountTermDetails termDetails) {
    createRenewalObservable(entry.getAccountId(), termDetails)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DefaultingJsonObject>() {
          // Starts as null by field default until onSubscribe assigns it.
          Disposable disposable;
          @Override public void onSubscribe(Disposable d) {
            disposable = d;
            disposables.add(disposable);
          }

          @Override public void onNext(DefaultingJsonObject value) {
            if (value != null) {
              ApiResponse response = new ApiResponse(value);
              if (response.getError() == null) {
                try {
                  // The response is stored first, so a failure here gives onGenericError and no
                  // onRenewalSaved.
                  repository.setAccountDetailByType(entry, value);
                  listener.onRenewalSaved(entry);
                } catch (Exception e) {
                  listener.onGenericError();
                }
              }
              else {
                listener.onError(response.getError());
              }
            }
            else {
              listener.onGenericError();
            }
          }

          @Override public void onError(Throwable e) {
            listener.onGenericError();
          }

          @Override public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
              disposables.delete(disposable);
            }
          }
        });
  }

  /**
   * Builds {"cda":{"cdInstructionDetails":{...}}} with nextTermInstruction always present and the
   * other keys only when their values pass the checks below. If anything throws, the error is
   * logged and the payload is returned as it stands. Because cda is attached last, that payload is
   * an empty object.
   */
  private String buildRenewalJson(AccountTermDetails termDetails) {
    JSONObject payload = new JSONObject();
    JSONObject cda = new JSONObject();
    JSONObject cdInstruction = new JSONObject();

    try {
      cdInstruction.put("nextTermInstruction", termDetails.getNextTermInstruction());

      // DisbursementOptions
      DisbursementOptions nextOptions = termDetails.getNextTermInterestOptions();
      // Interest options are optional; without them the nextTermInterestOptions key is left out
      // entirely.
      if (nextOptions != null) {
        JSONObject nextTermInterestOptions = new JSONObject();
        nextTermInterestOptions.put("postingFrequency", nextOptions.getPostingFrequency());
        nextTermInterestOptions.put("disbursementOption", nextOptions.getDisbursementOption());
        // An account id that fails isValidAccountId is left out rather than sent.
        if (renewalService.isValidAccountId(nextOptions.getDisbursementAccountId())) {
          nextTermInterestOptions.put("disbursementAccountId", nextOptions.getDisbursementAccountId());
        }
        cdInstruction.put("nextTermInterestOptions", nextTermInterestOptions);
      }

      // Product id and term are sent only when they are non-empty per StringUtils.isEmpty.
      if (!StringUtils.isEmpty(termDetails.getNextTermProductId())) {
        cdInstruction.put("nextTermProductId", termDetails.getNextTermProductId());
      }

      if (!StringUtils.isEmpty(termDetails.getNextTermProductTerm())) {
        cdInstruction.put("nextTermProductTerm", termDetails.getNextTermProductTerm());
      }

      // Every instruction except a rollover carries transfer details
      switch (termDetails.getNextTermInstruction()) {
        case "Rollover":
          break;
        default:
          // For example, a non-rollover instruction with an empty transfer amount and an invalid
          // transfer account id sends transferAmount 0 and transferAccountId "-1".
          if (StringUtils.isEmpty(termDetails.getTransferAmount())) {
            cdInstruction.put("transferAmount", 0);
          }
          else {
            cdInstruction.put("transferAmount", termDetails.getTransferAmount());
          }

          if (renewalService.isValidAccountId(termDetails.getTransferAccountId())) {
            cdInstruction.put("transferAccountId", termDetails.getTransferAccountId());
          }
          else {
            cdInstruction.put("transferAccountId", "-1");
          }

          break;
      }

      cda.put("cdInstructionDetails", cdInstruction);
      payload.put("cda", cda);
    } catch (Exception e) {
      Logger.logException(RenewalPresenter.class.getSimpleName(), e);
    }

    return payload.toString();
  }

  private Observable<DefaultingJsonObject> createRenewalObservable(String accountId, AccountTermDetails termDetails) {
    // When isPending is true this selects duringGracePeriod, otherwise atMaturity. The payload is
    // built here on the calling thread, before subscribeOn moves the request to io.
    String cdInstruction = termDetails.isPending() ? "?cdInstruction=duringGracePeriod" : "?cdInstruction=atMaturity";
    String payload = buildRenewalJson(termDetails);
    return Observable.create(emitter -> sendRenewal(accountId, cdInstruction, payload, emitter));
  }

  private void sendRenewal(String accountId, String cdInstruction, String payload, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
    // For account "A1" at maturity the path is
    // /accounts/A1?cdInstruction=atMaturity&_method=PATCH, so cdInstruction must begin with "?".
    DefaultingJsonObject data = fetchResponseWithHeaders("SaveRenewalOptionsChanges", "/accounts/"+accountId+cdInstruction+"&_method=PATCH",
        HttpMethod.POST, payload, RequestHeaders.commonApiHeaders());
    emitter.onNext(data);
    emitter.onComplete();
  }

  /**
   * Disposes every pending save; later saves are disposed as soon as they subscribe.
   */
  public void cancel() {
    disposables.dispose();
  }
}
