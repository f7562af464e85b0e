/*
 * Hosts a date picker and returns the chosen date to the caller as an activity result.
 * createIntent writes the holiday list, date bounds, preselected date, weekend flag and page title
 * as extras, and onCreate reads each one back, failing with MissingArgumentException when a key is
 * absent. On first creation it shows CalendarFragment built from them, and the fragment reports
 * back through ActivityCalendarCallback.
 */
package com.dralevan.velrerio.ui.selectdate

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import args.MissingArgumentException
import com.dralevan.calendar.CalendarFragment
import com.dralevan.cms.network.model.Holiday
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import calendar.ActivityCalendarCallback
import app.repository2.VelreRioComponent
import app.assets.NavigationHelper
import java.util.ArrayList
import java.util.Calendar

class SelectDateActivity : BaseVelreRioActivity(), ActivityCalendarCallback {

    companion object {

        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            holidays: List<Holiday>?,
            minDate: Long,
            selectedDate: Long,
            maxDate: Long,
            isWeekendGrayed: Boolean,
            pageTitle: String
        ): Intent {
            return Intent(context, SelectDateActivity::class.java).apply {
                putExtra("InjectsVelreRio.SAVINGS_ACCOUNT", savingsAccount)

                // A null list is still written under its key, so the containsKey check in onCreate
                // passes and the fragment receives null instead of the activity throwing; a
                // non-null list is copied into an ArrayList because the parcelable list extra
                // needs that type.
                if (holidays == null) {
                    putParcelableArrayListExtra("ally.extra.HOLIDAY_LIST", null)
                } else {
                    putParcelableArrayListExtra("ally.extra.HOLIDAY_LIST",
                        ArrayList(holidays))
                }

                putExtra("ally.extra.MIN_DATE", minDate)
                putExtra("ally.extra.SELECTED_DATE", selectedDate)
                putExtra("ally.extra.MAX_DATE", maxDate)
                putExtra("ally.extra.IS_WEEKEND_GRAYED", isWeekendGrayed)
                putExtra("ally.extra.PAGE_TITLE", pageTitle)
            }
        }
    }

    override fun setupComponentForActivity(component: VelreRioComponent) {
        // No-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationHelper.prepareActivity(this)
        // Every extra is read on every creation, including recreation, so a missing key throws
        // even when the fragment would be restored rather than rebuilt; each block fetches extras
        // again and casts the raw value, so a value of the wrong type fails with
        // ClassCastException.
        val holidayList = run {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.HOLIDAY_LIST")) {
                throw MissingArgumentException("ally.extra.HOLIDAY_LIST")
            }
            // The cast is unchecked because generics are erased: only the ArrayList type is
            // verified here, not the element type.
            @Suppress("UNCHECKED_CAST")
            extras.get("ally.extra.HOLIDAY_LIST") as ArrayList<Holiday>?
        }
        val minDate = run {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.MIN_DATE")) {
                throw MissingArgumentException("ally.extra.MIN_DATE")
            }
            extras.get("ally.extra.MIN_DATE") as Long
        }
        val selectedDate = run {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.SELECTED_DATE")) {
                throw MissingArgumentException("ally.extra.SELECTED_DATE")
            }
            extras.get("ally.extra.SELECTED_DATE") as Long
        }
        val maxDate = run {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.MAX_DATE")) {
                throw MissingArgumentException("ally.extra.MAX_DATE")
            }
            extras.get("ally.extra.MAX_DATE") as Long
        }
        val isWeekendGrayed = run {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.IS_WEEKEND_GRAYED")) {
                throw MissingArgumentException("ally.extra.IS_WEEKEND_GRAYED")
            }
            extras.get("ally.extra.IS_WEEKEND_GRAYED") as Boolean
        }
        val pageTitle = run {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.PAGE_TITLE")) {
                throw MissingArgumentException("ally.extra.PAGE_TITLE")
            }
            extras.get("ally.extra.PAGE_TITLE") as String
        }
        // This step is guarded by savedInstanceState, so it runs only on the first creation of the
        // activity.
        if (savedInstanceState == null) {
            NavigationHelper.showFragment( // Go directly to the date selection fragment
                this,
                CalendarFragment.newInstance(holidayList, minDate, selectedDate, maxDate, isWeekendGrayed, pageTitle),
                addToBackStack = false, tag = null)
        }

    }

    override fun onDateSelected(selectedDate: Calendar, isWeekdayGrayed: Boolean) {
        val intent = Intent()
        // The date goes back as epoch milliseconds from Calendar.timeInMillis; the caller reads it
        // under the DATE key after RESULT_OK, and finish() closes this screen so control returns
        // there.
        intent.putExtra("ally.extra.DATE", selectedDate.timeInMillis)
        setResult(RESULT_OK, intent)
        finish()
    }
}
