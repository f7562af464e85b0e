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

import app.transfer.model.TransferSpeed2;
import app.transfer.model.TransferWithdrawalDate2;

import io.reactivex.o_2;
import io.reactivex.x_2;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import jk0.z_2;

import ok0.d_2;

import account5.Account2;
import account5.ElmeVio;
import account5.UiBucket;

import verification.VerificationResponse;

public interface VelreRioService {

  String getSessionToken();

  x_2<BucketSettingsWithBucketsResponse> getBucketSettings();

  x_2<BucketSettingsWithBucketsResponse> updateBucketRules(UpdateBucketRulesRequest updateBucketRulesRequestBody);

  x_2<VerificationResponse> verifyExternalAccount(Account2 uiSavingsAccount, String accountNumber);

  x_2<ElmeVio> getExternalAccount(String bucketId);

  x_2<List<TransferSpeed2>> getTransferHistory(String bucketId, String bucketSecret);

  x_2<UiBucket> updateBucket(UiBucket uiBucketIn);

  x_2<GrowthChart> getGrowthChart();

  x_2<BucketResponse> getBucket(String bucketId);

  x_2<List<BucketResponse>> createBuckets2(CreateBucketsRequest createBucketsBody);

  x_2<BucketResponse> getDefaultBucket();

  /**
   * Returns Object and takes a continuation, so it is a suspending call whose result arrives
   * through d_2 rather than an Rx type.
   */
  Object fetchAccountStatus(String accountId, d_2<? super z_2> continuation);

  o_2<z_2> observeSession();

  /**
   * Suspending call like fetchAccountStatus; the UiBucket is delivered to the continuation.
   */
  Object fetchBucketSummary(d_2<? super UiBucket> continuation);

  x_2<List<BucketResponse>> redistributeBuckets2(RedistributeBucketsRequest redistributeBucketsRequestBody);

  x_2<UpdateAccountResponse> updateAccount(UpdateAccountRequest uiSavingsAccount);

  x_2<List<UiBucket>> reorderBuckets(List<UiBucket> uiBucketIn);

  x_2<List<BucketResponse>> getBuckets(boolean includeHidden);

  x_2<PotentialChart> getPotentialChart(String accountId, int timestamp, BigDecimal balance);

  void refreshAll();

  o_2<z_2> observeRefresh();

  o_2<z_2> observeBuckets();

  x_2<List<BucketResponse>> getBucketsForAccount(String accountId);

  x_2<TransferWithdrawalDate2> linkExternalAccount(String accountId, String externalAccountId, Date nextWithdrawalDate);

  o_2<z_2> observeBoosters();

  x_2<List<BoosterGroup>> getBoosterGroups();

  x_2<List<AccountResponse>> getAccounts(BoosterTypeId boosterTypeId, boolean eligibleSourceAccount);

  x_2<List<BoosterResponse>> updateBooster(BoosterTypeId boosterTypeId, UpdateBoosterRequest updateSuspendedBoosterRequestBody);

  x_2<LandingData> getLandingData(boolean isEnroll, boolean ruleSettingsA, boolean showEnroll);

  x_2<List<BucketCategoryResponse>> getBucketCategories();

  /**
   * The only list lookup here that returns synchronously instead of through an Rx type.
   */
  List<FrequencyId> getFrequencies(boolean isInitialContribution);

  void clearBucketCache();

  x_2<List<BoosterResponse>> fetchBoosters(BoosterTypeId boosterTypeId);

  o_2<z_2> observeUpdates();

  x_2<List<BoosterResponse>> createBooster(BoosterTypeId boosterTypeId, CreateBoosterRequestWrapper.CreateBoosterRequest boosterDetails);

  void removeBooster(BoosterTypeId boosterTypeId);

  io.reactivex.b_2 disableBooster(BoosterTypeId boosterTypeId, String bookId);

  List<Booster> getBoosters(BoosterTypeId boosterTypeId);

  // Applies default argument values selected by the bit mask.
  final class VelreRioServiceDefaults {
    /**
     * The obj argument must be null; any non-null value throws instead of calling through.
     */
    public static x_2 getBuckets(VelreRioService service, boolean includeHidden, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBuckets");
      }
      // Mask bit 1 replaces includeHidden with false, so getBuckets(service, true, 1, null) still
      // asks for visible buckets only.
      return service.getBuckets((mask & 1) != 0 ? false : includeHidden);
    }

    /**
     * Each of the three flags has its own bit: 1 for isEnroll, 2 for ruleSettingsA, 4 for
     * showEnroll; a set bit forces that flag to true.
     */
    public static x_2 getLandingData(VelreRioService service, boolean isEnroll, boolean ruleSettingsA, boolean showEnroll, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLandingData");
      }
      // With mask 5, isEnroll and showEnroll become true while ruleSettingsA keeps the caller's
      // value.
      return service.getLandingData((mask & 1) != 0 ? true : isEnroll, (mask & 2) != 0 ? true : ruleSettingsA, (mask & 4) != 0 ? true : showEnroll);
    }

    /**
     * The obj argument must be null or the call throws before reaching the service.
     */
    public static x_2 verifyExternalAccount(VelreRioService service, Account2 uiSavingsAccount, String verifyBody, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyExternalAccount");
      }
      // Bit 2 covers the second parameter, so the account is always passed through and only the
      // account number can fall back to an empty string.
      return service.verifyExternalAccount(uiSavingsAccount, (mask & 2) != 0 ? "" : verifyBody);
    }
  }

}
