/*
 * Declares the operations for savings buckets, boosters, accounts, external accounts and charts.
 * Most calls return an RxJava Single for a one-shot result. Several return Observable streams that
 * act as refresh or update signals. fetchAccountStatus, fetchBucketSummary and
 * authenticatePlaidAccount are suspending calls that take a Continuation, while getSessionToken,
 * getFrequencies and getBoosters answer synchronously. The nested VelreRioServiceDefaults class
 * fills defaulted arguments from a bit mask, then forwards to the service it is given.
 */
package app.navigation;

import com.dralevan.api.velrerio.buckets.remote.model.request.CreateBucketsRequest;
import com.dralevan.api.velrerio.buckets.remote.model.request.RedistributeBucketsRequest;
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketRulesRequest;
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse;
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsWithBucketsResponse;
import com.dralevan.velrerio.network.BoosterGroup;
import com.dralevan.velrerio.network.FrequencyId;
import com.dralevan.velrerio.network.LandingData;
import com.dralevan.velrerio.network.request.UpdateAccountRequest;
import com.dralevan.velrerio.network.response.AccountResponse;
import com.dralevan.velrerio.network.response.BucketCategoryResponse;
import com.dralevan.velrerio.network.response.GrowthChart;
import com.dralevan.velrerio.network.response.PotentialChart;
import com.dralevan.velrerio.network.response.UpdateAccountResponse;
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster;
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId;
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse;
import com.dralevan.velrerio.ui.booster.common.remote.model.CreateBoosterRequestWrapper;
import com.dralevan.velrerio.ui.booster.common.remote.model.UpdateBoosterRequest;

import app.transfer.model.TransferSpeed;
import app.transfer.model.TransferWithdrawalDate;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import account5.Account;
import account5.ElmeVio;
import account5.UIBucket;

import verification.VerificationResponse;

public interface VelreRioService {

  String getSessionToken();

  Single<BucketSettingsWithBucketsResponse> getBucketSettings();

  Single<BucketSettingsWithBucketsResponse> updateBucketRules(UpdateBucketRulesRequest updateBucketRulesRequestBody);

  /**
   * accountNumber may be an empty string when reached through the defaults helper with bit 2 set.
   */
  Single<VerificationResponse> verifyExternalAccount(Account uiSavingsAccount, String accountNumber);

  Single<ElmeVio> getExternalAccount(String bucketId);

  Single<List<TransferSpeed>> getTransferHistory(String bucketId, String bucketSecret);

  Single<UIBucket> updateBucket(UIBucket uiBucketIn);

  Single<GrowthChart> getGrowthChart();

  Single<BucketResponse> getBucket(String bucketId);

  Single<List<BucketResponse>> createBuckets2(CreateBucketsRequest createBucketsBody);

  Single<BucketResponse> getDefaultBucket();

  /**
   * Returns Object and takes a continuation, so it is a suspending call whose result arrives
   * through Continuation rather than an Rx type.
   */
  Object fetchAccountStatus(String accountId, Continuation<? super Unit> continuation);

  /**
   * Emits Unit, so each item is a bare signal that carries no data.
   */
  Observable<Unit> observeSession();

  /**
   * Suspending call like fetchAccountStatus; the UIBucket is delivered to the continuation.
   */
  Object fetchBucketSummary(Continuation<? super UIBucket> continuation);

  Single<List<BucketResponse>> redistributeBuckets2(RedistributeBucketsRequest redistributeBucketsRequestBody);

  Single<UpdateAccountResponse> updateAccount(UpdateAccountRequest uiSavingsAccount);

  Single<List<UIBucket>> reorderBuckets(List<UIBucket> uiBucketIn);

  /**
   * includeHidden is false when reached through VelreRioServiceDefaults.getBuckets with bit 1 set.
   */
  Single<List<BucketResponse>> getBuckets(boolean includeHidden);

  Single<PotentialChart> getPotentialChart(String accountId, int timestamp, BigDecimal balance);

  void refreshAll();

  Observable<Unit> observeRefresh();

  Observable<Unit> observeBuckets();

  Single<List<BucketResponse>> getBucketsForAccount(String accountId);

  Single<TransferWithdrawalDate> linkExternalAccount(String accountId, String externalAccountId, Date nextWithdrawalDate);

  Observable<Unit> observeBoosters();

  Single<List<BoosterGroup>> getBoosterGroups();

  Single<List<AccountResponse>> getAccounts(BoosterTypeId boosterTypeId, boolean eligibleSourceAccount);

  Single<List<BoosterResponse>> updateBooster(BoosterTypeId boosterTypeId, UpdateBoosterRequest updateSuspendedBoosterRequestBody);

  /**
   * All three flags default to true through VelreRioServiceDefaults.getLandingData.
   */
  Single<LandingData> getLandingData(boolean isEnroll, boolean ruleSettingsA, boolean showEnroll);

  Single<List<BucketCategoryResponse>> getBucketCategories();

  /**
   * Answers synchronously with a plain list, unlike most members, so it needs no subscription.
   */
  List<FrequencyId> getFrequencies(boolean isInitialContribution);

  void clearBucketCache();

  Single<List<BoosterResponse>> fetchBoosters(BoosterTypeId boosterTypeId);

  Observable<Unit> observeUpdates();

  /** The growth summary's update signal (the landing reloads the summary on each). */
  Observable<Unit> growthSummaryUpdatesPublisher();

  /** Emits when the aggregated (Plaid) account's access token has been refreshed. */
  Observable<Boolean> isPlaidAccessTokenRefreshed();

  /** Suspending call: authenticates the aggregated (Plaid) account with this savings-toolkit id. */
  Object authenticatePlaidAccount(String stkId, Continuation<? super Unit> continuation);

  /**
   * Emits Unit on success, so subscribers learn only that the deletion finished or failed.
   */
  Single<Unit> deleteBucket(String bucketId);

  /** Emits when a booster was deleted (the potential analysis then clears the toggles of boosters that are gone). */
  Observable<Unit> boosterDeletesPublisher();

  /** The savings potential projection of this account at the given rate over the given years, with a recurring monthly amount (null: none). */
  Single<PotentialChart> getPotentialSavings(String rate, int year, BigDecimal recurringAmount);

  Single<List<BoosterResponse>> createBooster(BoosterTypeId boosterTypeId, CreateBoosterRequestWrapper.CreateBoosterRequest boosterDetails);

  /**
   * Returns nothing, unlike disableBooster below, which reports completion through a Completable.
   */
  void removeBooster(BoosterTypeId boosterTypeId);

  /**
   * A Completable carries no value; it only signals completion or an error.
   */
  io.reactivex.Completable disableBooster(BoosterTypeId boosterTypeId, String bookId);

  /**
   * Returns a synchronous list, in contrast to fetchBoosters, which delivers its result through a
   * Single.
   */
  List<Booster> getBoosters(BoosterTypeId boosterTypeId);

  // Applies default argument values selected by the bit mask.
  final class VelreRioServiceDefaults {
    /**
     * Bit 1 covers includeHidden, with false as the default: mask 1 sends false even when true is
     * passed, and mask 0 passes the argument through. The raw Single return type drops the element
     * type.
     */
    public static Single getBuckets(VelreRioService service, boolean includeHidden, int mask, Object obj) {
      // A non-null final argument throws UnsupportedOperationException instead of calling the
      // service; this holds for all three helpers.
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBuckets");
      }
      return service.getBuckets((mask & 1) != 0 ? false : includeHidden);
    }

    public static Single getLandingData(VelreRioService service, boolean isEnroll, boolean ruleSettingsA, boolean showEnroll, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLandingData");
      }
      // Each of bits 1, 2 and 4 forces one flag to true. Example: mask 5 forces isEnroll and
      // showEnroll while ruleSettingsA keeps its passed value; mask 7 sends true for all three.
      return service.getLandingData((mask & 1) != 0 ? true : isEnroll, (mask & 2) != 0 ? true : ruleSettingsA, (mask & 4) != 0 ? true : showEnroll);
    }

    public static Single verifyExternalAccount(VelreRioService service, Account uiSavingsAccount, String verifyBody, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyExternalAccount");
      }
      // Bit 2 empties verifyBody. Bit 1 would match the account but is not checked, so the account
      // always passes through.
      return service.verifyExternalAccount(uiSavingsAccount, (mask & 2) != 0 ? "" : verifyBody);
    }
  }

}
