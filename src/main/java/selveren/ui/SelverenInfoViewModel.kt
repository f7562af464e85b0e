/*
 * Supplies an info screen with a list of header/text sections and a way to open an information
 * bottom sheet. The sections are chosen once, when the view model is built, from the two overdraft
 * flags and the take-action-date flag, and are exposed read-only through items.
 * showInfoBottomSheet posts the destination id and sheet content on navigationEvent for whoever
 * observes it. Instances come from Factory, which takes only the two overdraft booleans.
 */
package selveren.ui

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.selveren.injection.TakeActionDateFlag
import app.nav.args.NavActionData
import com.dralevan.MobileBanking.R
import com.dralevan.common.model.NonExpandableInformationBottomSheetContent
import com.dralevan.design.ui.fragment.NonExpandableInformationBottomSheet
import coverage.SelveRenInfoContent
import app.format.ConsumableLiveData

class SelverenInfoViewModel(
    coveringOverdrafts: Boolean,
    overdraftEnabled: Boolean,
    private val isSelveRenTakeActionDateEnabled: TakeActionDateFlag,
    private val resource: Resources
) : ViewModel() {
    /**
     * Must stay above _items. Kotlin runs property initializers in declaration order, and
     * buildItems reads this property, so declaring it later would leave it false while the list is
     * built.
     */
    private val overdraftEnabled = overdraftEnabled

    /**
     * Built once from the constructor arguments. Nothing in this class sets it again, so the list
     * never changes after construction.
     */
    private val _items = MutableLiveData(buildItems(coveringOverdrafts))
    private fun getString(@StringRes id: Int): String = resource.getString(id)
    /**
     * With overdraft enabled there is one section: the covering text if coveringOverdrafts,
     * otherwise the general explanation. With overdraft disabled there are four sections and
     * coveringOverdrafts is ignored.
     */
    private fun buildItems(coveringOverdrafts: Boolean): List<SelveRenInfoContent> {
        return if (overdraftEnabled) {
            if (coveringOverdrafts) {
                return listOf(
                    SelveRenInfoContent(
                        header = R.string.were_covering_your_overdrafts_header,
                        text = R.string.were_covering_your_overdrafts_text,
                    ),
                )
            } else {
                listOf(
                    SelveRenInfoContent(
                        header = R.string.what_is_selveren_header,
                        text = R.string.what_is_selveren_text,
                    ),
                )
            }
        } else {
            // The second section's format arguments are resolved to strings here through resource.
            // The calendar pair is used when isTakeActionDateEnabled() is true, and the business
            // pair otherwise.
            listOf(
                SelveRenInfoContent(
                    header = R.string.more_about_our_selveren_service_header,
                    text = R.string.more_about_our_selveren_service_text,
                ),
                SelveRenInfoContent(
                    header = R.string.how_selveren_work_header_phase_two,
                    text = R.string.how_selveren_work_bullet_list_phase_two,
                    arguments = if (isSelveRenTakeActionDateEnabled.isTakeActionDateEnabled()) arrayOf(
                        getString(R.string.fourteen_calendar),
                        getString(R.string.fortyfive_calendar),
                    ) else arrayOf(
                        getString(R.string.ten_business),
                        getString(R.string.thirty_business),
                    ),
                ),
                SelveRenInfoContent(
                    header = R.string.what_well_cover_header_phase_two,
                    text = com.dralevan.plaid.R.string.empty_string,
                ),
                SelveRenInfoContent(
                    header = R.string.what_well_decline_header_phase_two,
                    text = R.string.cover_draft_info_keep_in_mind_phase_two,
                ),
            )
        }
    }

    val items: LiveData<List<SelveRenInfoContent>>
        get() = _items

    private val _navigationEvent = ConsumableLiveData<NavActionData>()
    val navigationEvent: LiveData<NavActionData>
        get() = _navigationEvent

    /**
     * Each call builds a new argument object with the fixed action id and sheet resources and sets
     * it on the navigation stream.
     */
    fun showInfoBottomSheet() {
        val action = NonExpandableInformationBottomSheet.NonExpandableInformationArgs(
            nextActionId = R.id.action_selveRenInfoFragment_to_nonExpandableInformationBottomSheet2,
            content = NonExpandableInformationBottomSheetContent(
                title = R.string.overdraft_transfer_service_bottom_sheet_title,
                content = R.string.overdraft_transfer_service_bottom_sheet_content,
            ),
        )
        _navigationEvent.setValue(action)
    }

    /**
     * Creates a [SelverenInfoViewModel] for the given [coveringOverdrafts] and [overdraftEnabled] flags.
     */
    interface Factory {
        /**
         * Only the overdraft flags vary per call, so an implementation has to supply the
         * take-action-date flag and the Resources itself.
         */
        fun create(
            coveringOverdrafts: Boolean,
            overdraftEnabled: Boolean,
        ): SelverenInfoViewModel
    }
}
