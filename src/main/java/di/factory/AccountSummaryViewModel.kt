/*
 * Decides whether a checking account gets a warning banner, builds its content and exposes it,
 * along with a separately fetched Adobe banner, through LiveData. Creating the view model starts a
 * coroutine that fetches the Adobe banner by a target name chosen from production or test
 * resources; a NoAdobeBannerException is logged and yields null. Callers check isBannerEligible
 * and then call showBanner, which formats the take-action date and picks a message resource from
 * the risk level and date availability. configureBanner also stores the tagging spec that
 * trackSiteCatalyst reads, so tracking must follow a showBanner call for risk level 1 or 2.
 */
package di.factory

import app.bank.data.CheckingAccountDetail
import app.adobe.AdobeBannerInteractor
import app.adobe.NoAdobeBannerException
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.CoreBankSettings
import ui.labels.Label as BannerAction
import ui.labels.IconCardContent
import ui.labels.TransferMoneyLabel
import app.selveren.injection.IsSelveRenPhase3EnabledUseCase
import app.selveren.injection.TakeActionDateFlag
import app.format.DateUtils2
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.account.support.Logger
import app.selveren.TaggingSpec
import app.banners.BannerData
import app.tracking2.AnalyticsTracker

class AccountSummaryViewModel @Inject constructor(
    private val isSelveRenPhase3EnabledUseCase: IsSelveRenPhase3EnabledUseCase,
    private val isSelveRenTakeActionDateEnabled: TakeActionDateFlag,
    private val adobeBannerInteractor: AdobeBannerInteractor,
    private val bankSettings: CoreBankSettings,
    private val resources: Resources,
    private val siteCatalyst: AnalyticsTracker
) : ViewModel() {

    private val _accountSummaryContent = MutableLiveData<IconCardContent?>()
    /**
     * Derived from the content, so it has no value until content is first set, then reports
     * whether that content is non-null.
     */
    private val _bannerVisible: LiveData<Boolean> =
        _accountSummaryContent.map { it != null }
    private val _bannerAction = MutableLiveData<BannerAction>()
    private val _adobeBanner = MutableLiveData<BannerData?>()
    val accountSummaryContent: LiveData<IconCardContent?>
        get() = _accountSummaryContent
    val bannerVisible: LiveData<Boolean>
        get() = _bannerVisible
    val adobeBanner: LiveData<BannerData?>
        get() = _adobeBanner
    val bannerAction: LiveData<BannerAction>
        get() = _bannerAction
    /**
     * Assigned only in configureBanner's branches for levels 2 and 1; reading it in
     * trackSiteCatalyst before either ran throws UninitializedPropertyAccessException.
     */
    private lateinit var siteCatalystSpecs: TaggingSpec

    /**
     * The fetch starts at construction; adobeBanner has no value until the coroutine finishes,
     * then holds a banner or null.
     */
    init {
        loadAdobeBanner()
    }

    // Only risk levels 1 and 2 show the banner
    private fun isHighRisk(account: CheckingAccountDetail): Boolean {
        return account.selveRenRiskLevel == 1 ||
            account.selveRenRiskLevel == 2
    }

    /**
     * Only reason codes 1 and 3 pass; any other code, such as 2, keeps the banner hidden.
     */
    private fun isTakeActionEligible(account: CheckingAccountDetail): Boolean {
        return (
            account.allowanceEligibilityReasonCd == 1 ||
                account.allowanceEligibilityReasonCd == 3
            )
    }

    /**
     * Only NoAdobeBannerException is turned into null; any other exception leaves the coroutine
     * launched in loadAdobeBanner.
     */
    private suspend fun loadBanner() =
        try {
            adobeBannerInteractor.fetchBanner(getAdobeTargetName())
        } catch (e: NoAdobeBannerException) {
            Logger.error(this, e.localizedMessage, e)
            null
        }

    /**
     * True when the date flag is off or the formatted date is empty; for example, flag on with a
     * non-empty date gives false, so the dated message is chosen.
     */
    private fun useFallbackMessage(takeActionDate: String) =
        !isSelveRenTakeActionDateEnabled.isTakeActionDateEnabled() || takeActionDate.isEmpty()

    private fun loadAdobeBanner() =
        viewModelScope.launch {
            _adobeBanner.value = loadBanner()
        }

    private fun highRiskMessageRes(takeActionDate: String): Int {
        return if (useFallbackMessage(takeActionDate)) {
            com.dralevan.MobileBanking.R.string.accountdetails_summary_selveren_high_risk_fallback_message
        } else {
            com.dralevan.MobileBanking.R.string.accountdetails_summary_selveren_high_risk_message
        }
    }

    private fun lowRiskMessageRes(takeActionDate: String): Int {
        return if (useFallbackMessage(takeActionDate)) {
            com.dralevan.MobileBanking.R.string.accountdetails_summary_selveren_low_risk_fallback_message
        } else {
            com.dralevan.MobileBanking.R.string.accountdetails_summary_selveren_low_risk_message
        }
    }

    /**
     * Level 2 takes the high-risk text and level 1 the low-risk text, and each stores its own
     * tagging spec; any other level returns the empty string resource and leaves the stored spec
     * unchanged.
     */
    private fun configureBanner(
        selveRenRiskLevel: Int,
        takeActionDate: String
    ) =
        when (selveRenRiskLevel) {
            2 -> {
                siteCatalystSpecs = TaggingSpec(
                    "40 to 45 Day Banner",
                    "Transaction Summary",
                    "mbox:40 to 45 Day Banner",
                    "What Is SelveRen"
                )
                highRiskMessageRes(takeActionDate)
            }
            1 -> {
                siteCatalystSpecs = TaggingSpec(
                    "14 to 39 Day Banner",
                    "Transaction Summary",
                    "mbox:14 to 39 Day Banner",
                    "What Is SelveRen"
                )
                lowRiskMessageRes(takeActionDate)
            }
            else -> com.dralevan.debitcard.R.string.empty
        }

    /**
     * isProd selects the production target name resource; any other value selects the test one.
     */
    private fun getAdobeTargetName(): String {
        return resources.getString(
            when (bankSettings.isProd) {
                true -> com.dralevan.MobileBanking.R.string.adobe_target_account_summary
                else -> com.dralevan.MobileBanking.R.string.adobe_target_account_summary_test
            }
        )
    }

    /**
     * With bannerShown true, a state is tracked unless suppressTrack is set; with bannerShown
     * false, an action using the spec's actionName is tracked whatever suppressTrack says.
     */
    fun trackSiteCatalyst(bannerShown: Boolean, suppressTrack: Boolean = false) {
        with(siteCatalystSpecs) {
            if (bannerShown) {
                if (!suppressTrack) {
                    siteCatalyst.trackState(pageName, siteSection, subSection)
                }
            } else {
                siteCatalyst.trackActionOnPage(pageName, siteSection, subSection, actionName)
            }
        }
    }

    /**
     * The checks short-circuit in order, so a null account returns false before the phase-three
     * flag is read.
     */
    fun isBannerEligible(account: CheckingAccountDetail?): Boolean {
        return account != null &&
            isSelveRenPhase3EnabledUseCase.isPhaseThreeEnabled() &&
            isTakeActionEligible(account) &&
            isHighRisk(account)
    }

    /**
     * The formatted date feeds both the choice of message and amountText; eligibility is not
     * rechecked here, so a level outside 1 and 2 produces content with the empty message.
     */
    fun showBanner(details: CheckingAccountDetail) {
        val takeActionDate = DateUtils2.convertIsoToUsDate(details.takeActionDate)
        _accountSummaryContent.value = IconCardContent(
            drawableId = com.dralevan.R.drawable.ic_warning,
            tint = com.dralevan.R.color.warning_orange,
            messageId = configureBanner(
                details.selveRenRiskLevel,
                takeActionDate
            ),
            amountText = takeActionDate,
            bannerAction = TransferMoneyLabel()
        )
    }

    /**
     * Republishes the current content's action, which showBanner always sets to a
     * TransferMoneyLabel, to bannerAction observers.
     */
    fun clearBannerAction() {
        _bannerAction.value = accountSummaryContent.value?.bannerAction
    }
}
