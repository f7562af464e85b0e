/*
 * Builds the rows of a forms screen and publishes them through state as Loading, Failure or
 * Success. loadForms fetches form categories, turns each into a list of header and form rows keyed
 * by a localized category label, stores that map, and only then fetches a banner config. Whether
 * the banner fetch succeeds or fails, the first category is shown through selectCategory.
 * selectCategory combines the optional banner, the info rows, a category-specific info text and
 * that category's rows. Rx subscriptions are collected in one CompositeDisposable, which is
 * cleared in onCleared.
 */
package forms4

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth3.AppSession
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.rx.SchedulerTransformers
import app.system.InputValidator
import app.wealth.model.RelationshipChecks
import app.banners.BannerData
import com.dralevan.MobileBanking.R
import com.dralevan.zensario.usecases.IsWealthManagementEnabled
import forms.banner.BannerInteractor
import forms.banner.FormsInteractor
import forms3.FormCategory
import forms3.FormData2
import forms3.FormItem
import forms3.FormSubCategory
import io.reactivex.disposables.CompositeDisposable
import listitems.ListItem2
import listitems.ListItem2.AdobeBannerItem
import listitems.ListItem2.CategorySpinnerItem
import listitems.ListItem2.FormClickItem
import listitems.ListItem2.HeaderItem
import listitems.ListItem2.InfoTextItem
import java.util.Locale
import javax.inject.Inject

class FormsViewModel @Inject constructor(
    private val formsInteractor: FormsInteractor,
    private val bannerInteractor: BannerInteractor,
    private val rxSchedulers: SchedulerTransformers,
    private val resources: Resources,
    private val isWealthManagementEnabled: IsWealthManagementEnabled) : ViewModel() {

    private var bannerItem: AdobeBannerItem? = null
    /**
     * Set only in onFetchFormsSuccess, so selectCategory and infoItems must not run before forms
     * have loaded, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var formPageItems: Map<String, List<ListItem2>>

    private val mutableState = MutableLiveData<Resource<List<ListItem2>>>()
    val state: LiveData<Resource<List<ListItem2>>> = mutableState

    /**
     * Built on first access, which is the first selectCategory call, so the spinner keeps the
     * category keys from that moment even if a later load replaces formPageItems.
     */
    private val infoItems by lazy {
        listOf(
                InfoTextItem(resources.getString(R.string.forms_info)),
                CategorySpinnerItem(formPageItems.keys.toList()))
    }

    private val disposables = CompositeDisposable()

    private fun isWealthEnabled(): Boolean {
        // All three checks must pass, and they are evaluated left to right with short-circuiting.
        return InputValidator.isWealthAccount() && RelationshipChecks.isRestrictedOrFunded(AppSession.getInstance().authManager.sessionResponse.relationship) && isWealthManagementEnabled.invoke()
    }

    private fun formTitle(
        subCategoryName: String,
        groupName: String
    ): HeaderItem {
        val title = when {
            // A group named "NA" adds nothing to the header: ("Accounts", "Savings") gives
            // "ACCOUNTS - SAVINGS", but ("Accounts", "NA") gives "ACCOUNTS". Locale.ROOT keeps the
            // upper-casing the same on every device locale.
            groupName != "NA" -> "$subCategoryName - $groupName".uppercase(Locale.ROOT)
            else -> subCategoryName.uppercase(Locale.ROOT)
        }
        return HeaderItem(title)
    }

    private fun onFetchBannerFailed(throwable: Throwable) {
        // The error is dropped and the screen still shows, just without a banner. first() takes
        // the first key in insertion order and needs at least one category in the map.
        selectCategory(formPageItems.keys.first())
    }

    private fun onFetchBannerSuccess(bannerData: BannerData) {
        // Kept so that every later selectCategory puts the banner row first.
        bannerItem = AdobeBannerItem(bannerData)
        selectCategory(formPageItems.keys.first())
    }

    private fun onFetchFormsFailed(throwable: Throwable) {
        mutableState.postValue(Failure(throwable))
    }

    /**
     * Assigns formPageItems before subscribeBanner starts, because both banner callbacks read the
     * map. If two raw names localize to the same label, mapKeys keeps the later list.
     */
    private fun onFetchFormsSuccess(forms: List<FormCategory>) =
            forms.groupByCategory().mapKeys { localizeCategory(it.key) }
                    .apply { formPageItems = this }
                    .also { subscribeBanner() }

    /**
     * An investment account with wealth enabled gets the combined label. The else branch falls
     * back to the same text as investment-only.
     */
    private fun getInvestLabel(): String {
        return when {
            InputValidator.isInvestmentAccount() && isWealthEnabled() -> {
                resources.getString(R.string.forms_invest_wealth)
            }
            InputValidator.isInvestmentAccount() -> {
                resources.getString(R.string.forms_invest)
            }
            isWealthEnabled() -> {
                resources.getString(R.string.forms_wealth)
            }
            else -> {
                resources.getString(R.string.forms_invest)
            }
        }
    }

    /**
     * The map keeps the order of the fetched categories. A repeated category name keeps only its
     * last subcategory rows.
     */
    private fun List<FormCategory>.groupByCategory() =
            map { it.name to it.subCategories.toSections() }.toMap()

    private fun List<FormData2>.toFormItems() =
            map { FormClickItem(it.formName, FormItem(2, it.formName, it)) }

    /**
     * Raw names are matched exactly. Any other name is capitalized in the default locale, for
     * example "loans" becomes "Loans".
     */
    private fun localizeCategory(category: String) =
            when (category) {
                "Contact Information" -> resources.getString(R.string.forms_contact)
                "bank" -> resources.getString(R.string.forms_bank)
                "invest" -> getInvestLabel()
                else -> category.capitalize(Locale.getDefault())
            }

    /**
     * Gives, per group, a header and then its forms. A subcategory "A" with groups "NA" (f1, f2)
     * and "X" (f3) yields [A, f1, f2, A - X, f3].
     */
    private fun List<FormSubCategory>.toSections() =
        flatMap { category ->
            category.groups.flatMap { group ->
                listOf(formTitle(category.name, group.name)) + group.forms.toFormItems()
            }
        }

    /**
     * Uses the same four-way choice as getInvestLabel, returning the matching info text instead.
     */
    private fun getInvestInfo(): String {
        return when {
            InputValidator.isInvestmentAccount() && isWealthEnabled() -> {
                resources.getString(R.string.forms_invest_wealth_info)
            }
            InputValidator.isInvestmentAccount() -> {
                resources.getString(R.string.forms_invest_info)
            }
            isWealthEnabled() -> {
                resources.getString(R.string.forms_wealth_info)
            }
            else -> {
                resources.getString(R.string.forms_invest_info)
            }
        }
    }

    private fun getCategoryInfo(category: String) =
        when (category) {
            // Compared with localized labels, because callers pass keys of formPageItems. Every
            // other label, including the invest label and capitalized unknown names, gets the
            // invest info.
            resources.getString(R.string.forms_bank) -> resources.getString(R.string.forms_bank_info)
            resources.getString(R.string.forms_contact) -> resources.getString(R.string.forms_contact_info)
            else -> getInvestInfo()
        }

    /**
     * With no observeOn, the callbacks run on the io scheduler, and their state updates go through
     * postValue, which accepts calls from any thread.
     */
    private fun subscribeBanner() = bannerInteractor.fetchConfig()
            .subscribeOn(rxSchedulers.ioScheduler())
            .subscribe(::onFetchBannerSuccess, ::onFetchBannerFailed)
            .apply(disposables::add)

    fun selectCategory(category: String) {
        val formItems = formPageItems[category]
        // The banner row is present only after a successful banner fetch; otherwise this is an
        // empty list.
        val adobeBannerItem = bannerItem?.let(::listOf) ?: listOf()
        val items = mutableListOf<ListItem2>().apply {
            addAll(adobeBannerItem + infoItems)
            add(InfoTextItem(getCategoryInfo(category)))
            // A category missing from the map still shows the banner and info rows, just without
            // form rows.
            if (formItems != null) addAll(formItems)
        }
        mutableState.postValue(Success(items))
    }

    fun loadForms() {
        // Loading is posted before the fetch starts, so observers see it before any result.
        mutableState.postValue(Loading())
        formsInteractor.fetchAccounts()
                .subscribeOn(rxSchedulers.ioScheduler())
                .subscribe(::onFetchFormsSuccess, ::onFetchFormsFailed)
                .apply(disposables::add)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any in-flight fetches so their callbacks stop, while leaving the container
        // usable.
        disposables.clear()
    }
}
