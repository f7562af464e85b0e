/*
 * Turns each SavingsNavigator request into one Android screen change. It may start an activity,
 * either plainly or for a result under a fixed request code. It may show a dialog fragment whose
 * target is the calling fragment, swap a fragment into an activity through replaceFragment, or
 * finish the current activity with a result. The class keeps no state beyond two injected
 * collaborators, one used to build an account intent and one to gate a feature screen. Results
 * from started activities and target dialogs return to the calling fragment's onActivityResult
 * under the request codes written here, so those codes must match the handlers that read them.
 * Most fragment-based calls read fragment.context and do nothing when it is null, as when the
 * fragment is not attached.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import account5.Account2
import account5.AccountFilter
import account5.BoosterBucket
import app.navigation.binding.CreateBucketsConfirmationFragment
import com.dralevan.cms.network.model.Holiday
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.ui.amount.RenveBexActivity
import com.dralevan.velrerio.ui.analysis.AnalysisActivity
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.lanmeria.add.AddLanmeRiaActivity
import com.dralevan.velrerio.ui.booster.lanmeria.edit.EditLanmeRiaActivity
import com.dralevan.velrerio.ui.booster.lanmeria.manage.ManageLanmeRiaActivity
import com.dralevan.velrerio.ui.booster.lanmeria.setuptransfer.SetUpLanmeRiaActivity
import com.dralevan.velrerio.ui.booster.zalvenix.ZalveNixActivity
import com.dralevan.velrerio.ui.booster.fenrotix.add.AddFenroTixActivity
import com.dralevan.velrerio.ui.booster.fenrotix.edit.EditFenroTixActivity
import com.dralevan.velrerio.ui.booster.fenrotix.manage.ManageFenroTixActivity
import com.dralevan.velrerio.ui.bucket.add.AddBucketActivity
import com.dralevan.velrerio.ui.bucket.details.ElmeVioActivity
import com.dralevan.velrerio.ui.bucket.distribute.DistributeBucketsActivity
import com.dralevan.velrerio.ui.bucket.distribute.DistributeTwoBucketsActivity
import com.dralevan.velrerio.ui.bucket.edit.EditBucketActivity
import com.dralevan.velrerio.ui.bucket.manage.JalbeRoActivity
import com.dralevan.velrerio.ui.bucket.select.SelectBucketActivity
import com.dralevan.velrerio.ui.description.DescriptionActivity
import com.dralevan.velrerio.ui.goals.BucketGoalsEnrollmentActivity
import com.dralevan.velrerio.ui.selectaccount.SelectAccountActivity
import com.dralevan.velrerio.ui.selectcategory.SelectCategoryActivity
import com.dralevan.velrerio.ui.selectdate.SelectDateActivity
import com.dralevan.velrerio.ui.selectfrequency.SelectFrequencyActivity
import velrerio.deposits.DepositSettingsFragment
import app.ui.TextInputDialog
import app.view.FenroTixDisclaimerFragment
import app.view.FenroTixDisclaimerModel
import distribute.DistributeFragment
import eav.EnterDataForEavDialogFragment
import account.eav.EavAccount
import account.eav.toDto
import app.assets.replaceFragment
import app.galrotia.ZalveNixEnabledUseCase
import app.intent.EavNavigator
import app.buckets.interest.JalbeRoInterestFragment
import booster.zalvenix.ZalveNixScreen
import app.repository2.VelreRioComponent.SavingsAccount
import app.accounts.verify.ManualEntryFragment
import settings.withdrawal.WithdrawalSettingsFragment
import java.math.BigDecimal

/**
 * Only goToBucketSettings reads eavIntents, and only goToManageZalveNix reads
 * isRUPFeatureEnabledUseCase; every other method depends on its arguments alone.
 */
class SavingsNavigatorImpl(
    private val eavIntents: EavNavigator,
    private val isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase
) :
    SavingsNavigator {

    override fun goToAddMoney(fragment: Fragment, savingsAccount: SavingsAccount) {
        // Inside apply, this is the fragment's Context and only builds the intent; launching
        // through the fragment rather than the context is what routes the code 90 result back to
        // this fragment's onActivityResult.
        fragment.context?.apply {
            fragment.startActivityForResult(
                AddLanmeRiaActivity.createIntent(
                    this,
                    savingsAccount
                ), 90
            )
        }
    }

    /**
     * Opens AddBucketActivity with no request code, so no result comes back to the fragment.
     */
    override fun goToWithdrawMoney(fragment: Fragment, savingsAccount: SavingsAccount) {
        fragment.context?.apply {
            fragment.startActivity(AddBucketActivity.createIntent(this, savingsAccount))
        }
    }

    /**
     * Opens EditFenroTixActivity for the given booster; its result arrives under request code 96.
     */
    override fun goToBoosterDetails(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        booster: Booster
    ) {
        fragment.context?.apply {
            fragment.startActivityForResult(
                EditFenroTixActivity.createIntent(
                    this, savingsAccount, booster
                ), 96
            )
        }
    }

    override fun goToRecurringSetup(
        activity: FragmentActivity?,
        amount: BigDecimal,
        frequencyId: FrequencyId
    ) {
        // Because activity is nullable and is called without ?., replaceFragment must be declared
        // on a nullable receiver, so a null activity is handed to it rather than skipped here;
        // goToTab differs by using ?.
        activity.replaceFragment(
            DistributeFragment.newInstance(
                amount,
                frequencyId
            ),
            true
        )
    }

    override fun goToSelectBucket(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        name: String?,
        email: String?,
        expireDate: String?,
        amount: String?
    ) {
        fragment.context?.apply {
            // createIntent receives name, amount, email, expireDate, not the parameter order name,
            // email, expireDate, amount, so reordering either list moves values into other slots;
            // the result comes back under 110.
            fragment.startActivityForResult(
                SelectBucketActivity.newIntent(
                    this, savingsAccount, name, amount, email, expireDate
                ), 110
            )
        }
    }

    override fun goToBucketList(fragment: Fragment, savingsAccount: SavingsAccount) {
        fragment.context?.apply {
            // The result from AddFenroTixActivity comes back under request code 95.
            fragment.startActivityForResult(AddFenroTixActivity.createIntent(this, savingsAccount), 95)
        }
    }

    /**
     * Does not check fragment.context. setTargetFragment with 83 makes the dialog's reply reach
     * fragment's onActivityResult under 83; the dialog is added through
     * fragment.parentFragmentManager, the manager that holds fragment, and tagged with its class
     * simple name.
     */
    override fun goToExternalAccount(fragment: Fragment, guid: String, account: Account2) {
        EnterDataForEavDialogFragment.newInstance(guid, account)
            .also { eavDialog ->
                eavDialog.setTargetFragment(fragment, 83)
                eavDialog.show(
                    fragment.parentFragmentManager,
                    EnterDataForEavDialogFragment::class.java.simpleName
                )
            }
    }

    override fun goToSettings(fragment: Fragment, savingsAccount: SavingsAccount) {
        fragment.context?.apply {
            // Started without a request code, so nothing returns to the fragment.
            fragment.startActivity(DistributeTwoBucketsActivity.createIntent(this, savingsAccount))
        }
    }

    override fun goToManageFenroTix(
        activity: FragmentActivity?,
        savingsAccount: SavingsAccount,
        confirmation: String
    ) {
        // When activity is null the safe call skips the whole expression, so the intent is never
        // built.
        activity?.startActivity(ManageFenroTixActivity.createIntent(activity, savingsAccount, confirmation))
    }

    override fun goToRoundUpHolidays(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        holidays: List<Holiday>?,
        minDate: Long,
        maxDate: Long,
        selectedDate: Long,
        isRecurring: Boolean
    ) {
        fragment.context?.apply {
            // createIntent takes minDate, then selectedDate, then the max, unlike the parameter
            // order. With minDate 1000 and maxDate 500 the max sent is 1000, and equal values also
            // send minDate; selectedDate is not checked against either bound. The title is read
            // from string resources through the fragment's context, and the result returns under
            // 112.
            fragment.startActivityForResult(
                SelectDateActivity.createIntent(
                    this,
                    savingsAccount,
                    holidays,
                    minDate,
                    selectedDate,
                    // The max date is never earlier than the min date
                    if (maxDate > minDate) maxDate else minDate,
                    isRecurring,
                    getString(R.string.select_date)
                ), 112
            )
        }
    }

    override fun goToBucketSettings(fragment: Fragment, account: EavAccount, section: String) {
        // The !! throws NullPointerException if createEavIntent returns null. Unlike most methods
        // here, this one launches without checking fragment.context; the result comes back under
        // 87.
        fragment.startActivityForResult(
            eavIntents.createEavIntent(account.toDto(), section)!!,
            87
        )
    }

    override fun goToSetUpLanmeRia(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        amount: BigDecimal,
        frequencyId: FrequencyId,
        buckets: List<BoosterBucket>
    ) {
        // Reads fragment.activity instead of context, so nothing happens when there is no host
        // activity; that activity only serves as the Context for the intent, while the fragment
        // starts it.
        fragment.activity?.apply {
            fragment.startActivity(
                SetUpLanmeRiaActivity.createIntent(
                    this,
                    savingsAccount,
                    amount,
                    frequencyId,
                    buckets
                ).apply {
                    // Assigning flags replaces any flags createIntent set. With
                    // FLAG_ACTIVITY_FORWARD_RESULT, SetUpLanmeRiaActivity reports its result to
                    // whoever started the current activity for result. Android rejects this flag
                    // together with a request code, so the call must stay startActivity.
                    this.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                }
            )
        }
    }

    override fun goToBucketIcon(fragment: Fragment, savingsAccount: SavingsAccount, iconId: Int) {
        fragment.context?.apply {
            // Passes the icon id to AnalysisActivity; no result is awaited.
            fragment.startActivity(
                AnalysisActivity.createIntent(
                    this,
                    savingsAccount, iconId
                )
            )
        }
    }

    override fun goToElmeVio(fragment: Fragment, savingsAccount: SavingsAccount, iconId: Int) {
        fragment.context?.apply {
            // Passes the icon id to SelectCategoryActivity; the result returns under 111.
            fragment.startActivityForResult(
                SelectCategoryActivity.createIntent(
                    this,
                    savingsAccount, iconId
                ), 111
            )
        }
    }

    override fun goToOnboarding(fragment: Fragment, savingsAccount: SavingsAccount) {
        fragment.context?.apply {
            // Started without a request code, so nothing returns to the fragment.
            fragment.startActivity(DistributeBucketsActivity.createIntent(this, savingsAccount))
        }
    }

    override fun goToHelp(
        activity: FragmentActivity?,
        disclaimer: FenroTixDisclaimerModel
    ) {
        // Passes a null activity on to replaceFragment, as goToRecurringSetup does, with the same
        // true second argument as the other fragment swaps here.
        activity.replaceFragment(
            FenroTixDisclaimerFragment.newInstance(
                disclaimer
            ),
            true
        )
    }

    override fun goToBucketAmount(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        bucketId: String
    ) {
        fragment.context?.apply {
            // Uses the createEditBucketIntent factory. Request code 80 is shared with
            // goToBucketRules, so a handler cannot tell those two results apart by code alone.
            fragment.startActivityForResult(
                EditBucketActivity.createEditBucketIntent(
                    this,
                    savingsAccount,
                    bucketId
                ), 80
            )
        }
    }

    override fun goToConfirmTransfer(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        title: String,
        text: String,
        hasRequired: Boolean
    ) {
        // Passes the same numeric and pattern arguments as goToBucketPicker; only the target
        // request code, 82 here and 84 there, tells the fragment which dialog replied. The dialog
        // is shown without a context check, under the same tag both dialogs use.
        TextInputDialog
            .newInstance(
                savingsAccount,
                30,
                "[\\\\%#&<>\"/~|^\\t]",
                title,
                text,
                hasRequired
            )
            .also { dialog ->
                dialog.setTargetFragment(
                    fragment,
                    82
                )
                dialog.show(
                    fragment.parentFragmentManager,
                    TextInputDialog::class.java.simpleName
                )
            }
    }

    override fun goToTransferDetails(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        bucketId: String
    ) {
        fragment.context?.apply {
            // Opens ElmeVioActivity for one bucket; no result is awaited.
            fragment.startActivity(
                ElmeVioActivity.createIntent(
                    this,
                    savingsAccount,
                    bucketId
                )
            )
        }
    }

    override fun goToManageLanmeRia(
        activity: FragmentActivity?,
        savingsAccount: SavingsAccount,
        confirmation: String
    ) {
        // Same shape as goToManageFenroTix: the intent is built only when activity is non-null.
        activity?.startActivity(ManageLanmeRiaActivity.createIntent(activity, savingsAccount, confirmation))
    }

    override fun goToHome(activity: FragmentActivity?) {
        // A caller that started this activity for result sees RESULT_OK with no data Intent; a
        // null activity does nothing.
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    override fun goToReview(fragment: Fragment, savingsAccount: SavingsAccount) {
        fragment.context?.apply {
            // goToBoosterInfo opens the same BucketGoalsEnrollmentActivity, with a bucket id
            // added.
            fragment.startActivity(BucketGoalsEnrollmentActivity.createIntent(this, savingsAccount))
        }
    }

    override fun goToManageZalveNix(
        activity: FragmentActivity?,
        savingsAccount: SavingsAccount,
        confirmation: String
    ) {
        activity?.let {
            // The feature check runs on every call, and ZalveNixActivity opens on its MANAGE
            // screen only when it returns true. Otherwise, or when activity is null, nothing
            // happens.
            if (isRUPFeatureEnabledUseCase.isZalveNixEnabled())
                it.startActivity(ZalveNixActivity.createIntent(it, savingsAccount, ZalveNixScreen.MANAGE))
        }
    }

    override fun goToRoundUpDetails(
        activity: FragmentActivity?,
        savingsAccount: SavingsAccount,
        title: String,
        description: String
    ) {
        // Hands title and description text to DescriptionActivity; a null activity skips building
        // the intent.
        activity?.startActivity(
            DescriptionActivity.createIntent(
                activity,
                savingsAccount,
                title,
                description
            )
        )
    }

    override fun goToBoosterInfo(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        bucketId: String
    ) {
        fragment.context?.apply {
            // Same destination as goToReview with bucketId added; no result is awaited.
            fragment.startActivity(
                BucketGoalsEnrollmentActivity.createIntent(
                    this,
                    savingsAccount,
                    bucketId
                )
            )
        }
    }

    override fun goToBoosterSetup(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        booster: Booster
    ) {
        fragment.context?.apply {
            // Opens EditLanmeRiaActivity for the booster, with the result under request code 92.
            fragment.startActivityForResult(
                EditLanmeRiaActivity.createIntent(
                    this,
                    savingsAccount,
                    booster
                ), 92
            )
        }
    }

    override fun goToSelectAccount(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        boosterTypeId: BoosterTypeId,
        title: String,
        balance: AccountFilter?,
        category: BoosterAccountCategory?
    ) {
        fragment.context?.apply {
            // The nullable balance and category are forwarded unchanged; the result returns under
            // 100.
            fragment.startActivityForResult(
                SelectAccountActivity.createIntent(
                    this,
                    savingsAccount,
                    boosterTypeId,
                    title,
                    balance,
                    category
                ), 100
            )
        }
    }

    override fun goToBucketRules(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        bucketId: String
    ) {
        fragment.context?.apply {
            // Uses the createGoalEditIntent factory with the same request code 80 as
            // goToBucketAmount.
            fragment.startActivityForResult(
                EditBucketActivity.createGoalEditIntent(
                    this,
                    savingsAccount,
                    bucketId
                ), 80
            )
        }
    }

    override fun goToBucketPicker(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        title: String
    ) {
        // This is goToConfirmTransfer's dialog with the same numeric and pattern arguments, but
        // with only a title and allowBlankText set to false; replies reach fragment under 84.
        TextInputDialog
            .newInstance(savingsAccount, 30, "[\\\\%#&<>\"/~|^\\t]", title, allowBlankText = false)
            .also { dialog ->
                dialog.setTargetFragment(
                    fragment,
                    84
                )
                dialog.show(
                    fragment.parentFragmentManager,
                    TextInputDialog::class.java.simpleName
                )
            }
    }

    /**
     * Starts no activity. It hands data back to the caller with RESULT_OK and finishes, as
     * goToHome does but with a data Intent.
     */
    override fun startActivityForIntent(activity: FragmentActivity?, data: Intent) {
        activity?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    override fun goToSavingsGoals(activity: FragmentActivity?) {
        // Delegates to the activity's back handling, so what appears next depends on its back
        // stack, not on this class.
        activity?.onBackPressed()
    }

    override fun goToSavingsOverview(activity: FragmentActivity?) {
        // goToFundingSources and goToBoosterList below follow the same pattern with
        // WithdrawalSettingsFragment and JalbeRoInterestFragment.
        activity.replaceFragment(DepositSettingsFragment.newInstance(), true)
    }

    override fun goToFundingSources(activity: FragmentActivity?) {
        activity.replaceFragment(WithdrawalSettingsFragment.newInstance(), true)
    }

    override fun goToBoosterList(activity: FragmentActivity?) {
        activity.replaceFragment(JalbeRoInterestFragment.newInstance(), true)
    }

    override fun goToVerifyAccount(
        activity: FragmentActivity?,
        aggregatorAccountToBind: Account2,
        bucketsSync: Boolean
    ) {
        // The account to bind and the bucketsSync flag go into ManualEntryFragment unchanged.
        activity.replaceFragment(
            ManualEntryFragment.newInstance(
                aggregatorAccountToBind,
                bucketsSync
            ),
            true
        )
    }

    override fun goToTab(
        activity: FragmentActivity?,
        bucketsCreated: Int,
        personalizedBuckets: Boolean
    ) {
        // Unlike the other fragment swaps, the safe call means a null activity skips creating the
        // confirmation fragment at all.
        activity?.replaceFragment(
            CreateBucketsConfirmationFragment.create(
                bucketsCreated,
                personalizedBuckets
            ),
            true
        )
    }

    /**
     * The values go to RenveBexActivity in the same order they are received, whatever their
     * names; request code 105.
     */
    override fun goToTransferAmount(
        fragment: Fragment,
        savingsAccount: SavingsAccount,
        maxCharacterLength: String?,
        pattern: BigDecimal?,
        buckets: BigDecimal?
    ) {
        fragment.context?.apply {
            fragment.startActivityForResult(
                RenveBexActivity.createIntent(
                    this,
                    savingsAccount, maxCharacterLength, pattern, buckets
                ), 105
            )
        }
    }

    override fun goToBuckets(activity: FragmentActivity?, savingsAccount: SavingsAccount) {
        // A null activity skips both building and starting the intent.
        activity?.startActivity(JalbeRoActivity.newIntent(activity, savingsAccount))
    }

    override fun goToRoundUpSettings(fragment: Fragment, savingsAccount: SavingsAccount, isRoundUp: Boolean) {
        fragment.context?.apply {
            // Passes isRoundUp to SelectFrequencyActivity; the result returns under 113.
            fragment.startActivityForResult(
                SelectFrequencyActivity.createIntent(
                    this,
                    savingsAccount,
                    isRoundUp
                ), 113
            )
        }
    }
}
