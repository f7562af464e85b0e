/*
 * Holds CMS configuration in a singleton whose fields any code can read and replace; config,
 * debitCardControls and countryList stay null until something assigns them.
 */
package app.cms.cache

import app.holiday.HolidayCollection
import com.dralevan.cms.network.model.CountryList
import com.dralevan.cms.network.model.DebitCardTransactionControls
import com.dralevan.cms.network.model.EventHandlingFlag
import com.dralevan.cms.network.model.HelpFAQ

/**
 * Global cache of CMS configuration values.
 */
object CmsConfigCache
{
    var config: HolidayCollection? = null
    var debitCardControls: DebitCardTransactionControls? = null
    var countryList: CountryList? = null
    var eventHandlingFlag = EventHandlingFlag(event = emptyList())
    var flagNames: MutableList<String> = arrayListOf()

    // The map reference never changes, but its entries can be added or removed.
    val faqsByTopic = mutableMapOf<String, ArrayList<HelpFAQ>>()
}
