/*
 * Wraps a fixed list of Holiday and answers three filter queries over it. Each query scans the
 * whole list in input order and returns a new list or a single date, so the wrapped list is never
 * modified. Equality, hashing and toString depend only on that list.
 */
package app.holiday

import app.format.DateUtils2
import com.dralevan.cms.network.model.Holiday
import com.dralevan.cms.network.model.HolidayDomain
import com.dralevan.cms.network.model.HolidayTransferType
import java.util.Date

class HolidayCollection
{
	private val allHolidays: List<Holiday>
	constructor(allHolidays: List<Holiday>)
	{
		this.allHolidays = allHolidays
	}

	fun filterByDomain(domainList: List<HolidayDomain>): List<Holiday>
	{
		val hols = this.allHolidays

		val nonTransferInHolidays = mutableListOf<Holiday>()
		for (item in hols)
		{
			// A holiday is kept only if its domain is in domainList and transferAllowed is false.
			// An empty domainList therefore yields an empty result.
			if (item.domain in domainList && !item.transferAllowed)
			{
				nonTransferInHolidays.add(item)
			}
		}

		return nonTransferInHolidays
	}

	fun findTaxDateOnDay(year: Int): Date
	{
		val hols = this.allHolidays

		val taxDates = mutableListOf<Holiday>()
		for  (item in hols)
		{
			if (item.transferType == HolidayTransferType.TRANSFER_ALLOW_TAX)
			{
				taxDates.add(item)
			}
		}

		// Returns the date of the first TRANSFER_ALLOW_TAX holiday, in list order, whose year
		// equals the argument. If the list has tax holidays for 2023 and 2024, year 2024 returns
		// the second one.
		for (item in taxDates)
		{
			if (DateUtils2.getYearFromDate(item.getDate()) == year)
			{
				return item.getDate()
			}
		}

		// Throws when no tax holiday falls in the requested year, so callers must expect
		// NoSuchElementException rather than null.
		throw NoSuchElementException("Collection contains no element matching the predicate.")
	}

	fun getPartialTransfers(): List<Holiday>
	{
		val hols = this.allHolidays

		val partialTransferDates = mutableListOf<Holiday>()
		for  (hs in hols)
		{
			if (hs.transferType == HolidayTransferType.TRANSFER_PARTIAL)
			{
				partialTransferDates.add(hs)
			}
		}

		return partialTransferDates
	}

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is HolidayCollection) return false

		if (this.allHolidays != other.allHolidays) return false

		return true
	}

	override fun hashCode(): Int
	{
		return this.allHolidays.hashCode()
	}

	override fun toString(): String
	{
		return "ConsolidatedHolidays(allHolidays=${this.allHolidays})"
	}
}
