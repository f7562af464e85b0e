/*
 * Loads CMS flags, help FAQs, holiday dates, forbidden words and static assets from three APIs
 * into two caches, and reads them back synchronously with empty or default fallbacks. The load
 * methods launch fire-and-forget coroutines on a shared IO scope, and each one logs its own
 * failures. The public getters only read whatever has arrived so far. Holiday lists and
 * new-customer FAQs are also pushed through PublishSubjects, which are replaced by each
 * get...Observable call. A caller must therefore subscribe before the matching load finishes, or
 * it misses the emission.
 */
package app.cms

import app.account.support.Logger
import app.cms.cache.CmsConfigCache
import app.cms.cache.HelpTopicCache
import app.format.DateUtils2
import app.holiday.HolidayCollection
import dispatchers.DispatcherProvider
import app.rx.SchedulerTransformers
import io.reactivex.subjects.PublishSubject
import cms.api.CmsFlagsApi
import cms.api.CmsHelpTopicsApi
import cms.api.CmsStaticApi
import com.dralevan.cms.network.model.CmsPlatform
import com.dralevan.cms.network.model.CountryList
import com.dralevan.cms.network.model.DebitCardTransactionControls
import com.dralevan.cms.network.model.Event
import com.dralevan.cms.network.model.EventHandlingFlag
import com.dralevan.cms.network.model.HelpFAQ
import com.dralevan.cms.network.model.HelpFAQs
import com.dralevan.cms.network.model.Holiday
import com.dralevan.cms.network.model.HolidayDomain
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CmsRepository @Inject constructor(
    private val cmsAPI: CmsFlagsApi,
    private val cmsCache: CmsConfigCache,
    private val assetsAPI: CmsStaticApi,
    private val helpAPI: CmsHelpTopicsApi,
    private val helpCache: HelpTopicCache,
    private val rxSchedulers: SchedulerTransformers,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the sibling loads started by
     * loadInitialData; dispatcherProvider.io puts the network calls and cache writes off the
     * calling thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    /**
     * A PublishSubject replays nothing, so a holiday emission sent before anyone subscribes is
     * lost. After onError the subject is terminal until getHolidaysObservable swaps in a new one.
     */
    private var holidaysSubject: PublishSubject<List<Holiday>> = PublishSubject.create()
    private var helpFaqsSubject: PublishSubject<HelpFAQs> = PublishSubject.create()

    /**
     * All four loads start at once and this returns before any of them completes, so cache readers
     * may still see empty values right after the call.
     */
    fun loadInitialData() {
        loadTransferFundsLimits()
        loadTransferInternalFundsLimits()
        loadHolidayList()
        loadForbiddenWords()
    }

    // Loads a limits help file and caches its FAQs under the file name
    private fun loadLimitsHelp(fileName: String) {
        // On failure the map entry for fileName stays unset, so getHelpFaqsForFile returns an
        // empty list for it.
        scope.launch {
            try {
                val response = cmsAPI.getHelpFaqs(fileName)
                cmsCache.faqsByTopic[fileName] = response.helpFAQS
            } catch (e: Throwable) {
                Logger.error(TAG, e)
            }
        }
    }

    private fun loadTransferInternalFundsLimits() = loadLimitsHelp("TransferInternalFundsLimits.json")
    private fun loadTransferFundsLimits() = loadLimitsHelp("TransferFundsLimits.json")

    // --- Help Topic Logic ---

    private suspend fun fetchAndStoreHelpFAQs(id: Int) {
        // An id with no cached topic is a silent no-op, which leads fetchHelpTopic to return null
        // for it.
        helpCache.getTopicById(id)?.let { topic ->
            val faqs = helpAPI.getHelpFaqsSuspend(topic.fileName)
            helpCache.setFaqsForTopic(topic.topicId, faqs)
        }
    }

    private suspend fun fetchAndStoreHelpTopics() {
        val topics = helpAPI.getHelpTopics()
        helpCache.setTopics(topics)
    }

    // --- CMS Config Logic ---

    fun loadEventHandlingFlagsAndContinue() {
        // Failure is only logged, so cmsCache.eventHandlingFlag keeps whatever value it held
        // before.
        scope.launch {
            try {
                val flags = cmsAPI.getEventHandlingFlag()
                cmsCache.eventHandlingFlag = flags
            } catch (e: Throwable) {
                Logger.error(TAG, e)
            }
        }
    }

    fun getEventHandlingFlags(): Single<EventHandlingFlag> {
        // Unlike loadEventHandlingFlagsAndContinue, this leaves the cache untouched; the caller
        // must pass the result to setEventHandlingFlag to store it.
        return cmsAPI.getEventHandlingFlagRx().compose(rxSchedulers.getIoToMainTransformerSingle())
    }

    fun loadForbiddenWords() {
        scope.launch {
            try {
                val response = assetsAPI.getInvalidStrings()
                cmsCache.flagNames = response.invalidStrings.toMutableList()
            } catch (e: Throwable) {
                Logger.error(TAG, "Failed to load forbidden words: ${e.localizedMessage}")
            }
        }
    }

    fun loadHolidayList() {
        scope.launch {
            try {
                val response = assetsAPI.getRestrictedDates()
                // A null restrictedDates keeps the previous config, yet the emit below still runs
                // and may send an empty list.
                response.restrictedDates?.let {
                    cmsCache.config = HolidayCollection(it)
                }
                // Emit holidays to observers
                holidaysSubject.onNext(getHolidaysForDomains(true))
            } catch (e: Throwable) {
                Logger.error(TAG, "Failed to load holidays: ${e.localizedMessage}")
                // Terminating the subject also stops any later successful load from reaching
                // current subscribers.
                holidaysSubject.onError(e)
            }
        }
    }

    fun loadNewCustomerTransferLimitsHelp() {
        val fileName = "TransferNewCustomerFundsLimits.json"
        scope.launch {
            try {
                val response = cmsAPI.getHelpFaqs(fileName)
                cmsCache.faqsByTopic[fileName] = response.helpFAQS
                helpFaqsSubject.onNext(response)
            } catch (e: Throwable) {
                Logger.error(TAG, e)
                helpFaqsSubject.onError(e)
            }
        }
    }

    // --- Public API ---

    fun clearHelpCache() {
        cmsCache.faqsByTopic.clear()
    }

    fun setEventHandlingFlag(eventeventHandingFlag: EventHandlingFlag) {
        cmsCache.eventHandlingFlag = eventeventHandingFlag
    }

    suspend fun fetchHelpTopic(topicId: Int): List<HelpFAQ>? {
        // If topics were never loaded, the topics and then the FAQs are fetched. If the topic
        // exists but its FAQs are null, only the FAQs are fetched. API exceptions are not caught
        // here and reach the caller.
        if (helpCache.topicsById != null) {
            if (helpCache.getTopicById(topicId)?.helpFAQS == null) fetchAndStoreHelpFAQs(topicId)
            return helpCache.getTopicById(topicId)?.helpFAQS
        } else {
            fetchAndStoreHelpTopics()
            fetchAndStoreHelpFAQs(topicId)
            return helpCache.getTopicById(topicId)?.helpFAQS
        }
    }

    fun getEvents(): List<Event> = cmsCache.eventHandlingFlag.event

    fun getAssetsApi(): CmsStaticApi = assetsAPI
    fun getCmsApi(): CmsFlagsApi = cmsAPI
    fun getCmsCache(): CmsConfigCache = cmsCache

    suspend fun getCountryList(): CountryList? {
        // A failed fetch leaves countryList null, so the next call retries instead of returning a
        // cached failure.
        if (cmsCache.countryList == null) {
            try {
                cmsCache.countryList = assetsAPI.getCountryList()
            } catch (e: Throwable) {
                Logger.error(TAG, "Failed to load countryList data: ${e.localizedMessage}")
                throw e
            }
        }
        return cmsCache.countryList
    }

    suspend fun getDebitCardTransactionControls(): DebitCardTransactionControls? {
        if (cmsCache.debitCardControls == null) {
            try {
                cmsCache.debitCardControls = assetsAPI.getDebitCardTransactionControls()
            } catch (e: Throwable) {
                Logger.error(TAG, "Failed to load debit card transaction controls static text: ${e.localizedMessage}")
                throw e
            }
        }
        return cmsCache.debitCardControls
    }

    fun getEarlyCutOffHolidays(): List<Holiday> = cmsCache.config?.getPartialTransfers() ?: arrayListOf()

    fun findEvent(eventName: String): Event {
        // Matching ignores case, so "login" finds "LOGIN". With no match, a placeholder with empty
        // strings and both platform flags false is returned, never null.
        return getEvents().find { eventName.equals(it.name, ignoreCase = true) }
            ?: Event("", CmsPlatform(false, false), "", "")
    }

    fun getForbiddenWords(): List<String> {
        // The load runs in the background, so this call still returns the current empty list;
        // later calls see the words once the load lands.
        if (cmsCache.flagNames.isEmpty()) loadForbiddenWords()
        return cmsCache.flagNames
    }

    fun getHelpApi(): CmsHelpTopicsApi = helpAPI
    fun getHelpCache(): HelpTopicCache = helpCache

    fun getHolidaysObservable(): Observable<List<Holiday>> {
        // Earlier subscribers stay on the old subject and get no further events, not even
        // completion.
        holidaysSubject = PublishSubject.create()
        return holidaysSubject
    }

    fun getCommonAndBankHolidays(): List<Holiday> {
        return cmsCache.config?.filterByDomain(arrayListOf(HolidayDomain.COMMON, HolidayDomain.BANK)) ?: arrayListOf()
    }

    fun getHolidaysForDomains(includeBank: Boolean): List<Holiday> {
        // With includeBank false the domains are COMMON and INVEST; with true they are COMMON,
        // INVEST and BANK.
        val domains = arrayListOf(HolidayDomain.COMMON, HolidayDomain.INVEST).apply {
            if (includeBank) add(HolidayDomain.BANK)
        }
        return cmsCache.config?.filterByDomain(domains) ?: arrayListOf()
    }

    fun getHelpFaqsForFile(filePath: String): List<HelpFAQ> = cmsCache.faqsByTopic[filePath] ?: arrayListOf()

    fun getHelpFaqsObservable(): Observable<HelpFAQs> {
        helpFaqsSubject = PublishSubject.create()
        return helpFaqsSubject
    }

    /**
     * Both dates use the year of today's start calendar: for year Y, start looks up Y and end
     * looks up Y + 1, and both are null with no config.
     */
    fun getStartDate(): Date? = cmsCache.config?.findTaxDateOnDay(DateUtils2.getTodayStartCalendar().get(Calendar.YEAR))
    fun getEndDate(): Date? = cmsCache.config?.findTaxDateOnDay(DateUtils2.getTodayStartCalendar().get(Calendar.YEAR) + 1)

    // Kotlin callers read these four as properties as well as through the functions above.
    val startDate: Date?
        @JvmName("startDateValue") get() = getStartDate()
    val endDate: Date?
        @JvmName("endDateValue") get() = getEndDate()
    val commonAndBankHolidays: List<Holiday>
        @JvmName("commonAndBankHolidaysValue") get() = getCommonAndBankHolidays()
    val forbiddenWords: List<String>
        @JvmName("forbiddenWordsValue") get() = getForbiddenWords()

    companion object {
        // The simple class name tags every Logger.error call in this class.
        private val TAG = CmsRepository::class.java.simpleName
    }
}
