/*
 * Declares navigation between savings screens. Each interface method receives the host
 * FragmentActivity or Fragment plus the data the target screen needs, in most cases the current
 * VelreRioComponent.SavingsAccount. Default methods give shorter overloads that fill trailing
 * arguments with an empty request key or nulls. The nested NavigationDefaults class picks defaults
 * from a bit mask and then forwards to the full method on the navigator it is given. A non-null
 * final object passed to any NavigationDefaults helper throws before navigation happens.
 */
package app.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dralevan.cms.network.model.Holiday;
import com.dralevan.velrerio.network.BoosterAccountCategory;
import com.dralevan.velrerio.network.FrequencyId;
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster;
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId;

import account.eav.EavAccount;
import account5.Account;
import account5.AccountFilter;
import account5.BoosterBucket;

import app.repository2.VelreRioComponent;
import app.view.FenroTixDisclaimerModel;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public interface SavingsNavigator {

  void goToRecurringSetup(FragmentActivity appCompatActivity, BigDecimal amount, FrequencyId frequencyId);

   void goToSavingsOverview(FragmentActivity appCompatActivity);

   void startActivityForIntent(FragmentActivity appCompatActivity, Intent intent);

   void goToHelp(FragmentActivity appCompatActivity, FenroTixDisclaimerModel fenroTixDisclaimerModel);

   void goToOnboarding(Fragment oneTimeDepositFragment, VelreRioComponent.SavingsAccount savingsAccount);

   void goToBucketList(Fragment startGoalFragment, VelreRioComponent.SavingsAccount savingsAccount);

   void goToRoundUpSettings(Fragment addAccountFragment, VelreRioComponent.SavingsAccount savingsAccount, boolean addAccount);

   void goToVerifyAccount(FragmentActivity appCompatActivity, Account newAccount, boolean addAccount);

   void goToElmeVio(Fragment homePresenter, VelreRioComponent.SavingsAccount savingsAccount, int selectedBucketIndex);

   void goToExternalAccount(Fragment transferMoneyFragment, String accountId, Account account);

   void goToTab(FragmentActivity activity, int savingsTab, boolean addAccountFragment);

   void goToSavingsGoals(FragmentActivity appCompatActivity);

   void goToBucketPicker(Fragment manageRoundUpFragment, VelreRioComponent.SavingsAccount savingsAccount, String requestKey);

   void goToBucketRules(Fragment transferFundsFragmentV2, VelreRioComponent.SavingsAccount savingsAccount, String externalAccountId);

   void goToBucketAmount(Fragment bucketPickerFragment, VelreRioComponent.SavingsAccount savingsAccount, String bucketName);

   void goToHome(FragmentActivity appCompatActivity);

   void goToSettings(Fragment nearbyATMFragment, VelreRioComponent.SavingsAccount savingsAccount);

   /**
    * requestKey arrives as an empty string when reached through the two-argument overload, or
    * through NavigationDefaults with bit 4 set.
    */
   void goToManageFenroTix(FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount, String requestKey);

   /**
    * Any of title, source, data and color may be null when reached through the shorter overloads
    * or the mask helper, so implementations must accept null for each of them.
    */
   void goToSelectBucket(Fragment suggestedAccountsFragment, VelreRioComponent.SavingsAccount savingsAccount, String title, String source, String data, String color);

   void goToBoosterList(FragmentActivity appCompatActivity);

   void goToBoosterDetails(Fragment roundUpFragment, VelreRioComponent.SavingsAccount savingsAccount, Booster booster);

   void goToFundingSources(FragmentActivity appCompatActivity);

   void goToRoundUpDetails(FragmentActivity mainActivity, VelreRioComponent.SavingsAccount savingsAccount, String accountId, String date);

   void goToReview(Fragment manageRoundUpFragment, VelreRioComponent.SavingsAccount savingsAccount);

   void goToBuckets(FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount);

   void goToRoundUpHolidays(Fragment suggestedAccountsFragment, VelreRioComponent.SavingsAccount savingsAccount, List<Holiday> list, long startMillis, long endMillis, long selectedMillis, boolean enabled);

   void goToConfirmTransfer(Fragment recurringTransferResultFragment, VelreRioComponent.SavingsAccount savingsAccount, String recurringTransferId, String transferFunds, boolean addAccountFragment);

   void goToBucketSettings(Fragment regularAlertContentManager, EavAccount eavAccount, String categoryName);

   void goToTransferDetails(Fragment recurringTransferResultFragment, VelreRioComponent.SavingsAccount savingsAccount, String accountCode);

   void goToTransferAmount(Fragment homePresenter, VelreRioComponent.SavingsAccount savingsAccount, String fenroTixDetailsModel, BigDecimal bigDecimal, BigDecimal bigDecimal2);

   /**
    * No helper defaults amount or frequencyId, so callers must always supply them.
    */
   void goToSetUpLanmeRia(Fragment myAccountsFragment, VelreRioComponent.SavingsAccount savingsAccount, BigDecimal amount, FrequencyId frequencyId, List<BoosterBucket> buckets);

   void goToManageLanmeRia(FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount, String requestKey);

   void goToManageZalveNix(FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount, String requestKey);

   void goToBoosterInfo(Fragment myAccountInfoFragment, VelreRioComponent.SavingsAccount savingsAccount, String boosterId);

   void goToWithdrawMoney(Fragment nearbyATMFragment, VelreRioComponent.SavingsAccount savingsAccount);

   void goToAddMoney(Fragment setupLanmeRiaFragment, VelreRioComponent.SavingsAccount savingsAccount);

   /**
    * filter and boosterAccountCategory may both be null, which is what the four-argument overload
    * passes.
    */
   void goToSelectAccount(Fragment fenroTixFragment, VelreRioComponent.SavingsAccount savingsAccount, BoosterTypeId boosterTypeId, String boosterId, AccountFilter filter, BoosterAccountCategory boosterAccountCategory);

   void goToBoosterSetup(Fragment fenroTixFragment, VelreRioComponent.SavingsAccount savingsAccount, Booster booster);

   void goToBucketIcon(Fragment vaultEditFragment, VelreRioComponent.SavingsAccount savingsAccount, int position);

  // The forms Kotlin callers use with the defaulted trailing arguments left out (the values of
  // NavigationDefaults below).
  default void goToManageLanmeRia(FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount) {
    // Forwards with the same empty key that NavigationDefaults substitutes when bit 4 is set, so
    // both shortened paths reach the full method in the same way.
    goToManageLanmeRia(appCompatActivity, savingsAccount, "");
  }

  default void goToManageZalveNix(FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount) {
    // Same empty-key default as the goToManageLanmeRia overload.
    goToManageZalveNix(appCompatActivity, savingsAccount, "");
  }

  default void goToManageFenroTix(FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount) {
    // Same empty-key default as the goToManageLanmeRia overload.
    goToManageFenroTix(appCompatActivity, savingsAccount, "");
  }

  default void goToSelectAccount(Fragment fragment, VelreRioComponent.SavingsAccount savingsAccount, BoosterTypeId boosterTypeId, String boosterId) {
    // Both trailing values become null, which is the result a mask of 48 (16 | 32) gives in
    // NavigationDefaults.goToSelectAccount.
    goToSelectAccount(fragment, savingsAccount, boosterTypeId, boosterId, null, null);
  }

  default void goToSelectBucket(Fragment fragment, VelreRioComponent.SavingsAccount savingsAccount) {
    // All four optional strings become null, the same as a mask of 60 (4 | 8 | 16 | 32) in
    // NavigationDefaults.goToSelectBucket.
    goToSelectBucket(fragment, savingsAccount, null, null, null, null);
  }

  default void goToSelectBucket(Fragment fragment, VelreRioComponent.SavingsAccount savingsAccount, String title) {
    // Keeps the title and nulls source, data and color, the same as a mask of 56 (8 | 16 | 32).
    goToSelectBucket(fragment, savingsAccount, title, null, null, null);
  }

  // Applies default argument values selected by the bit mask.
  final class NavigationDefaults {
    /**
     * In every helper here, the mask bit for a parameter follows its position among the forwarded
     * arguments, with the host as bit 1 and the account as bit 2. That is why requestKey, the
     * third argument, uses bit 4.
     */
    public static void goToManageLanmeRia(SavingsNavigator navigator, FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount, String requestKey, int mask, Object obj) {
      // A non-null final argument aborts with UnsupportedOperationException before the navigator
      // is touched, so callers must pass null.
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToManageLanmeRia");
      }
      // Example: mask 4 sends an empty key whatever requestKey holds, while mask 0 or mask 3 sends
      // requestKey unchanged.
      navigator.goToManageLanmeRia(appCompatActivity, savingsAccount, (mask & 4) != 0 ? "" : requestKey);
    }

    public static void goToManageZalveNix(SavingsNavigator navigator, FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount, String requestKey, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToManageZalveNix");
      }
      // Same bit layout as goToManageLanmeRia: bit 4 turns requestKey into an empty
      // string.
      navigator.goToManageZalveNix(appCompatActivity, savingsAccount, (mask & 4) != 0 ? "" : requestKey);
    }

    public static void goToManageFenroTix(SavingsNavigator navigator, FragmentActivity appCompatActivity, VelreRioComponent.SavingsAccount savingsAccount, String requestKey, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToManageFenroTix");
      }
      // Mask 6 still empties the key because bit 4 is set; mask 2 passes requestKey through.
      navigator.goToManageFenroTix(appCompatActivity, savingsAccount, (mask & 4) != 0 ? "" : requestKey);
    }

    public static void goToSelectAccount(SavingsNavigator navigator, Fragment fragment, VelreRioComponent.SavingsAccount savingsAccount, BoosterTypeId boosterTypeId, String boosterId, AccountFilter filter, BoosterAccountCategory boosterAccountCategory, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToSelectAccount");
      }
      // boosterTypeId and boosterId are never replaced. Example: mask 16 nulls only the filter,
      // and mask 48 nulls both the filter and the category.
      navigator.goToSelectAccount(fragment, savingsAccount, boosterTypeId, boosterId, (mask & 16) != 0 ? null : filter, (mask & 32) != 0 ? null : boosterAccountCategory);
    }

    public static void goToSelectBucket(SavingsNavigator navigator, Fragment fragment, VelreRioComponent.SavingsAccount savingsAccount, String title, String source, String data, String color, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToSelectBucket");
      }
      // Example: mask 12 (4 | 8) nulls title and source but passes data and color as given.
      navigator.goToSelectBucket(fragment, savingsAccount, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : source, (mask & 16) != 0 ? null : data, (mask & 32) != 0 ? null : color);
    }

    /**
     * Only the bucket list has a default here; bits 4 and 8 would match amount and frequency, but
     * they are not checked.
     */
    public static void goToSetUpLanmeRia(SavingsNavigator navigator, Fragment fragment, VelreRioComponent.SavingsAccount savingsAccount, BigDecimal amount, FrequencyId frequencyId, List<BoosterBucket> buckets, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToSetUpLanmeRia");
      }
      // Bit 16 replaces the bucket list with CollectionsKt.emptyList(); amount and frequency are always passed as
      // given.
      navigator.goToSetUpLanmeRia(fragment, savingsAccount, amount, frequencyId, (mask & 16) != 0 ? CollectionsKt.emptyList() : buckets);
    }
  }
}
