/*
 * Returns the countries from the CMS country list that are not blocked for debit cards. If the
 * response or its list is missing, it throws DebitCardGenericException instead of returning an
 * empty list.
 */
package app.debitcard.usecases

import com.dralevan.cms.network.model.CountryListItem
import com.dralevan.debitcard.network.response.base.DebitCardGenericException
import app.cms.CmsRepository
import javax.inject.Inject

class GetCountryListUIUseCaseImpl @Inject constructor(private val cmsRepository: CmsRepository): CountryListUseCase {
    override suspend fun getCountryList(): List<CountryListItem> {
        val countryList = cmsRepository.getCountryList()?.countryList ?: throw DebitCardGenericException(Exception())
        return countryList.filter { !it.blockedForDebitCard }
    }
}
