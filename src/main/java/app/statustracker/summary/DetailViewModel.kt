/*
 * Turns one status-tracker activity record into the ordered rows of a detail screen and publishes
 * them through LiveData. updateActivity stores the contact number and the compact flag, then
 * buildDetailItems builds the list in a fixed order: timeline steps, one status card, then the
 * sections for a wire transfer, an ACH transfer or a check order. The activity type and the
 * current status pick the timeline shape, the card texts and the cancel and verification flags.
 * The statuses list supplies the event dates and the status of its second entry. Text comes from
 * Android string resources, and dates and money go through shared formatting helpers.
 * getStatusMessage and getActionMessage read bankContactNo, so updateActivity must have run before
 * either is called.
 */
package app.statustracker.summary

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.support.Logger
import app.format.DateUtils2
import app.status.resources.StatusResources
import app.support.AccountMasker
import app.util3.CurrencyFormatter
import com.dralevan.statustracker.R
import com.dralevan.statustracker.model.EnumStatus
import com.dralevan.statustracker.model.EnumStatusTrackerType
import com.dralevan.statustracker.model.Status
import com.dralevan.statustracker.model.StatusTrackerActivityData
import timeline.TimelineItem
import javax.inject.Inject
import ui.detail.DetailItem

/**
 * Presentation-layer logic for detail screen.
 */
class DetailViewModel @Inject constructor(private val resources: Resources) : ViewModel() {
    /**
     * Resource ids shared by every timeline builder. The plum color tints the circles of completed
     * and current steps and the connector lines between completed steps.
     */
    companion object {
        // color resources
        private val plumColor = R.color.plum
        /**
         * Pending steps use this color for their circle. Any connector line that leads out of the
         * current step into a pending one uses it too.
         */
        private val textDisabledColor = R.color.text_disabled

        // text styles
        private val plumTextStyle = R.style.AllyTextAppearance_Plum
        /**
         * Completed and pending steps use the secondary style. The current step, and the final
         * step of a finished or canceled timeline, use the plum style instead.
         */
        private val secondaryTextStyle = R.style.AllyTextAppearance_Secondary
        /**
         * Used only for the second line under the ACH processing step.
         */
        private val secondarySmallTextStyle = R.style.AllyTextAppearance_Secondary_Small
    }
    /**
     * Exposes the detail items.
     */
    var detailItems = MutableLiveData<List<DetailItem>>()
        /**
         * Only this class replaces the value. Observers get a whole new list on each
         * updateActivity call.
         */
        private set

    /**
     * Bank's contact number, used in the status and action messages.
     */
    lateinit var bankContactNo: String

    /**
     * Passed to the status item to show it in compact form.
     */
    private var isCompactView = false

    /**
     * Updates detail items with current activity.
     */
    fun updateActivity(aBankContactNo: String, compactView: Boolean, activity: StatusTrackerActivityData) {
        // Both fields are stored before the list is built. getStatusMessage and getActionMessage
        // read bankContactNo, and buildStatusItem copies isCompactView into the card. Building
        // first would throw on the unassigned lateinit property, or would use the previous call's
        // compact flag.
        bankContactNo = aBankContactNo
        isCompactView = compactView

        // Assigning value goes through LiveData.setValue, which must run on the main thread. The
        // list is rebuilt from scratch, so no row from an earlier activity survives.
        detailItems.value = buildDetailItems(activity)
    }

    /**
     * Builds a section header item.
     */
    private fun buildHeaderItem(title: String): DetailItem {
        return DetailItem.DetailListHeader(title)
    }

    /**
     * Builds detail items for the details screen.
     */
    private fun buildDetailItems(data: StatusTrackerActivityData): List<DetailItem> {
        // Timeline steps come first, then the single status card, then the type sections. An
        // unsupported type still gets the card, because buildStatusItems returns an empty list for
        // it and buildStatusItem has no type check. The else branch only logs.
        val details = mutableListOf<DetailItem>()
        details.addAll(buildStatusItems(data))
        details.add(buildStatusItem(data))

        when (data.type) {
            // Both wire sections are always added with all their rows, even when values are null.
            // The instructions block comes last and is added only when there is text.
            EnumStatusTrackerType.WIRE_TRANSFER -> {
                details.add(buildHeaderItem(resources.getString(R.string.wire_details)))
                details.addAll(buildWireAmountItems(data))
                details.add(buildHeaderItem(resources.getString(R.string.wire_recipient_details)))
                details.addAll(buildRecipientItems(data))

                // This is null when the event data itself is null, so the check below also covers
                // a missing event payload.
                val additionalInstructions =
                    data.eventModelData?.additionalInstructions
                // isNullOrBlank filters out null, empty and whitespace-only text. In those cases
                // neither the instructions header nor the footer is added.
                if (!additionalInstructions.isNullOrBlank()) {
                    details.addAll(buildAdditionalInstructionItems(additionalInstructions))
                }
            }

            EnumStatusTrackerType.ACH_TRANSFER -> {
                // ACH always gets the header and all eight rows, regardless of which values are
                // present.
                details.add(buildHeaderItem(resources.getString(R.string.st_details)))
                details.addAll(buildAchDetailItems(data))
            }

            EnumStatusTrackerType.CHECK_ORDER -> {
                val checkOrderDetailItems = buildCheckOrderDetailItems(data)

                // buildCheckOrderDetailItems drops a blank account label and a blank address. If
                // both are dropped, the header is skipped too, so no empty section is shown.
                if (checkOrderDetailItems.isNotEmpty()) {
                    details.add(buildHeaderItem(resources.getString(R.string.st_details)))
                    details.addAll(checkOrderDetailItems)
                }
            }

            else -> Logger.e(
                "DetailViewModel",
                "Status Tracker Activity Type is invalid or not supported"
            )
        }

        return details
    }

    /**
     * Builds status tracker timeline items.
     */
    private fun buildStatusItems(data: StatusTrackerActivityData): List<DetailItem> {
        // Every date is passed through formatDate before it reaches a timeline builder. The
        // builders therefore only join strings and test them for emptiness.
        return when (data.type) {
            // For wires, the entry at index 0 dates the current step and the first REQUESTED entry
            // dates step one. The flag is true if any entry in the history is
            // VERIFICATION_REQUIRED. A null statuses list gives null dates and a false flag,
            // because null == true is false.
            EnumStatusTrackerType.WIRE_TRANSFER -> buildWireTimelineItems(
                data.currentStatus,
                formatDate(data.statuses?.getOrNull(0)?.eventDateTime),
                formatDate(findStatusDate(data.statuses, EnumStatus.REQUESTED)),
                data.statuses?.any { s -> s.status == EnumStatus.VERIFICATION_REQUIRED } == true
            )

            // The scheduled date labels step one and the withdrawal date fills the processing
            // sub-text. If a COMPLETED transfer has no COMPLETED entry, deliveredDate is null
            // before formatting.
            EnumStatusTrackerType.ACH_TRANSFER -> {
                val eventModelData = data.eventModelData
                // Completed transfers show the completion date, others the deliver-on date.
                val deliveredDate = if (data.currentStatus == EnumStatus.COMPLETED) {
                    findStatusDate(data.statuses, EnumStatus.COMPLETED)
                } else {
                    eventModelData?.deliverOnDate
                }
                buildAchTimelineItems(
                    data.currentStatus,
                    formatDate(eventModelData?.scheduledDate),
                    formatDate(eventModelData?.withdrawalDate),
                    formatDate(deliveredDate)
                )
            }

            EnumStatusTrackerType.CHECK_ORDER -> {
                // The first IN_PROCESSS entry is preferred. The first CONFIRMED entry is used only
                // when formatting the IN_PROCESSS date gives an empty string.
                var orderedDate = formatDate(findStatusDate(data.statuses, EnumStatus.IN_PROCESSS))
                if (orderedDate.isEmpty()) {
                    orderedDate = formatDate(findStatusDate(data.statuses, EnumStatus.CONFIRMED))
                }

                // shippedDate may be empty when it is not yet shipped.
                val shippedDate = formatDate(findStatusDate(data.statuses, EnumStatus.SHIPPED))

                return buildCheckOrderTimelineItems(data.currentStatus, orderedDate, shippedDate)
            }

            else -> emptyList()
        }
    }

    /**
     * Builds status tracker status item.
     */
    private fun buildStatusItem(data: StatusTrackerActivityData): DetailItem {
        // Holds the status, not a date, of the entry at index 1. getOrNull makes it null when the
        // list is null or has fewer than two entries. It is passed as secondStatus or nextStatus
        // to the text and cancel helpers.
        val firstStatusDateTime = data.statuses?.getOrNull(1)?.status
        // Date of the entry at index 0. Only the canceled-wire message and the shipped check-order
        // arrival estimate use it.
        val currentEventDateTime = data.statuses?.getOrNull(0)?.eventDateTime

        // DetailInfo takes its arguments in this order: first bullet, second bullet, status
        // message, action message, compact flag, cancelable flag, verification flag. Example: a
        // wire in PROCESSING whose second entry is VERIFICATION_REQUIRED gets the
        // verification-variant bullets, an empty status message, an empty action message and
        // cancelable false.
        return DetailItem.DetailInfo(
            getFirstBulletText(data.type, data.currentStatus, firstStatusDateTime),
            getSecondBulletText(data.type, data.currentStatus, firstStatusDateTime),
            getStatusMessage(
                data.type, data.currentStatus,
                firstStatusDateTime, currentEventDateTime
            ),
            getActionMessage(data.type, data.currentStatus, currentEventDateTime),
            isCompactView,
            isWireCancelable(data.type, data.currentStatus, firstStatusDateTime),
            isWireVerificationRequired(data.type, data.currentStatus)
        )
    }

    /**
     * Builds wire transfer amount items.
     */
    private fun buildWireAmountItems(data: StatusTrackerActivityData): List<DetailItem> {
        val eventModelData = data.eventModelData
        val wireAmount = eventModelData?.wireAmount
        val wireFee = eventModelData?.wireFee
        // The total is the amount plus the fee. With a null fee it equals the amount; with a null
        // amount it stays null even when a fee exists. Example: amount 100.0 and fee 25.0 give
        // 125.0, and amount 100.0 with no fee gives 100.0.
        val totalAmount = if (wireFee == null) wireAmount else wireAmount?.plus(wireFee)

        val items = mutableListOf<DetailItem>()

        // The label uses the nickname when it is not blank, otherwise the account name, followed
        // by the masked number.
        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.wire_from),
                formatAccountLabel(
                    eventModelData?.fromAccountNickname,
                    eventModelData?.fromAccountName,
                    eventModelData?.fromAccountNumber
                )
            )
        )

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.wire_amount),
                formatAmount(wireAmount)
            )
        )

        // The amount, fee and total rows are always added, so null values reach formatAmount. How
        // a null is displayed is decided by CurrencyFormatter.
        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.wire_fee),
                formatAmount(wireFee)
            )
        )

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.wire_total),
                formatAmount(totalAmount)
            )
        )

        // Unlike the rows above, this row is optional. It appears only when a REQUESTED entry
        // exists and its formatted date is not empty. The same date also labels step one of the
        // timeline.
        val requestDate = formatDate(findStatusDate(data.statuses, EnumStatus.REQUESTED))

        if (requestDate.isNotEmpty()) {
            items.add(
                DetailItem.DetailListData(
                    resources.getString(R.string.wire_request_date),
                    requestDate
                )
            )
        }

        return items
    }

    /**
     * Builds wire transfer recipient items.
     */
    private fun buildRecipientItems(data: StatusTrackerActivityData): List<DetailItem> {
        val items = mutableListOf<DetailItem>()

        // Recipient values are shown exactly as received and may be null. All four rows are always
        // present, in the order recipient, bank name, routing number, account number.
        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.wire_recipient),
                data.eventModelData?.recipientName
            )
        )

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.wire_recipient_bank_name),
                data.eventModelData?.bankName
            )
        )

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.wire_recipient_routing_number),
                data.eventModelData?.recipientRoutingNumber
            )
        )

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.wire_recipient_account_number),
                data.eventModelData?.recipientAccountNumber
            )
        )

        return items
    }

    /**
     * Builds wire transfer additional instructions items.
     */
    private fun buildAdditionalInstructionItems(instructions: String): List<DetailItem> {
        // Returns exactly two rows: a header and a footer that holds the instruction text
        // unchanged. The caller invokes this only for non-blank text.
        val items = mutableListOf<DetailItem>()

        items.add(
            DetailItem.DetailListHeader(
                resources.getString(R.string.wire_additional_instructions)
            )
        )

        items.add(DetailItem.DetailListFooter(instructions))

        return items
    }

    /**
     * Builds ACH transfer details items.
     */
    private fun buildAchDetailItems(data: StatusTrackerActivityData): List<DetailItem> {
        // All eight rows are added in this fixed order, even when the event data is null. Amount
        // and fee go through formatAmount, the deliver-on date through formatDate and the speed
        // through getTransferSpeedText; frequency and reference are shown as received.
        val items = mutableListOf<DetailItem>()
        val eventModelData = data.eventModelData

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.st_from),
                formatAccountLabel(
                    eventModelData?.fromAccountNickName, eventModelData?.fromAccountName,
                    eventModelData?.fromAccountNumber
                )
            )
        )

        // The to-account label follows the same nickname-or-name rule as the from-account label
        // above.
        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.st_to),
                formatAccountLabel(
                    eventModelData?.toAccountNickName, eventModelData?.toAccountName,
                    eventModelData?.toAccountNumber
                )
            )
        )

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.ach_amount),
                formatAmount(eventModelData?.transferAmount)
            )
        )

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.ach_frequency),
                eventModelData?.transferFrequency
            )
        )

        // The same deliver-on date may also date the final timeline step when the transfer is not
        // COMPLETED.
        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.ach_deliver_on),
                formatDate(eventModelData?.deliverOnDate)
            )
        )

        // Any speed value other than a case-insensitive "Standard", null included, is shown as
        // next day.
        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.ach_transfer_speed),
                getTransferSpeedText(eventModelData?.transferSpeed)
            )
        )

        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.ach_fee),
                formatAmount(eventModelData?.transferFee)
            )
        )

        // This row shows the activity's transaction id, not a field of the event data.
        items.add(
            DetailItem.DetailListData(
                resources.getString(R.string.ach_reference),
                data.transactionId
            )
        )

        return items
    }

    /**
     * Builds check order details items.
     */
    private fun buildCheckOrderDetailItems(data: StatusTrackerActivityData): List<DetailItem> {
        // Each row here is conditional, unlike in the wire and ACH builders. The result can hold
        // zero, one or two rows.
        val items = mutableListOf<DetailItem>()
        val eventModelData = data.eventModelData

        // Add 'For'
        val forAccount = formatAccountLabel(
            eventModelData?.accountNickName, eventModelData?.accountName, eventModelData?.accountNumber
        )

        // A blank label arises only when the nickname and the name are both missing and the masked
        // number is blank. A label that holds just the masked number still passes.
        if (forAccount.isNotBlank()) {
            items.add(
                DetailItem.DetailListData(
                    resources.getString(R.string.st_for),
                    forAccount
                )
            )
        }

        // Add Mailing Address
        val mailingAddress = buildMailingAddress(
            eventModelData?.addressLine1, eventModelData?.addressLine2, eventModelData?.city,
            eventModelData?.stateCode, eventModelData?.zip
        )

        // The address is blank when no line was appended. That happens when both street lines are
        // blank and city, state or zip is missing.
        if (mailingAddress.isNotBlank()) {
            items.add(
                DetailItem.DetailListData(
                    resources.getString(R.string.check_order_mailing_address),
                    mailingAddress
                )
            )
        }

        return items
    }

    /**
     * Builds wire transfer timeline items.
     */
    fun buildWireTimelineItems(
        status: EnumStatus?, currentEventDateTime: String,
        requestedDate: String, verificationRequiredInStatuses: Boolean
    )
            : List<DetailItem> {
        // All four step labels are built up front and shared across the branches. Only the branch
        // matching the status appends the index-0 event date, to its current or final step. The
        // fallback branch, used for REQUESTED, null and any other status, shows only the requested
        // date on step one.
        val items = mutableListOf<DetailItem>()

        val bullet1Text = "${resources.getString(R.string.status_requested_display)} $requestedDate"
        // Once any history entry is VERIFICATION_REQUIRED, the review step keeps the under-review
        // label in every later state, such as PROCESSING or SENT.
        val bullet2Text =
            if (verificationRequiredInStatuses) {
                resources.getString(R.string.status_under_review)
            } else {
                resources.getString(R.string.status_reviewing_display)
            }
        val bullet3Text = resources.getString(R.string.status_processing_display)
        val bullet4Text = resources.getString(R.string.status_sent_display)

        // Each branch adds steps from top to bottom. The first item hides its top line. The last
        // item hides its bullet line and is the only one given true as the second DetailTimeline
        // argument. Steps before the current one get the checked icon and plum lines; steps after
        // it get the border-stroke icon for their position and the disabled color.
        when (status) {
            // SENT marks all four steps completed and appends the event date to the last step,
            // which uses the plum style.
            EnumStatus.SENT -> {
                // Step 1 - Requested (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            showTopLine = false,
                            bullet1Text = bullet1Text,
                            bulletLineTintColorRes = plumColor
                        )
                    )
                )

                // Step 2 - Reviewing (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            circleIconTintColorRes = plumColor,
                            bullet1Text = bullet2Text,
                            bulletLineTintColorRes = plumColor
                        )
                    )
                )

                // Step 3 - Processing (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            circleIconTintColorRes = plumColor,
                            bullet1Text = bullet3Text,
                            bulletLineTintColorRes = plumColor
                        )
                    )
                )

                // Step 4 - Sent (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = plumTextStyle,
                            circleIconTintColorRes = plumColor,
                            showBulletLine = false,
                            bullet1Text = "$bullet4Text $currentEventDateTime"
                        ),
                        true
                    )
                )
            }

            // PROCESSING shows steps one and two completed and step three current with the date.
            // Its outgoing line is disabled, and step four is pending.
            EnumStatus.PROCESSING -> {
                // Step 1 - Requested (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            showTopLine = false,
                            bullet1Text = bullet1Text,
                            bulletLineTintColorRes = plumColor
                        )
                    )
                )

                // Step 2 - Reviewing (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            circleIconTintColorRes = plumColor,
                            bullet1Text = bullet2Text,
                            bulletLineTintColorRes = plumColor
                        )
                    )
                )

                // Step 3 - Processing (current).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getPlumFilled3(),
                            bullet1TextAppearanceRes = plumTextStyle,
                            bullet1Text = "$bullet3Text $currentEventDateTime",
                            circleIconTintColorRes = plumColor,
                            bulletLineTintColorRes = textDisabledColor
                        )
                    )
                )

                // Step 4 - Sent (pending).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke4(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            bullet1Text = bullet4Text,
                            circleIconTintColorRes = textDisabledColor,
                            showBulletLine = false
                        ),
                        true
                    )
                )
            }

            // This branch keeps step two current but always uses the exclamation icon and the
            // under-review label, whatever bullet2Text holds.
            EnumStatus.VERIFICATION_REQUIRED -> {
                // Step 1 - Requested (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            showTopLine = false,
                            bullet1Text = bullet1Text,
                            bulletLineTintColorRes = plumColor
                        )
                    )
                )

                // Step 2 - Reviewing (current, with alert).
                val reviewBulletText = "${resources.getString(R.string.status_under_review)} $currentEventDateTime"

                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getExclamationIcon(),
                            bullet1TextAppearanceRes = plumTextStyle,
                            bullet1Text = reviewBulletText,
                            circleIconTintColorRes = plumColor,
                            bulletLineTintColorRes = textDisabledColor
                        )
                    )
                )

                // Step 3 - Processing (pending).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke3(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            bullet1Text = bullet3Text,
                            circleIconTintColorRes = textDisabledColor,
                            bulletLineTintColorRes = textDisabledColor
                        )
                    )
                )

                // Step 4 - Sent (pending).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke4(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            bullet1Text = bullet4Text,
                            circleIconTintColorRes = textDisabledColor,
                            showBulletLine = false
                        ),
                        true
                    )
                )
            }

            // REVIEWING has the same layout as the verification branch, with the filled step-two
            // icon and bullet2Text as the label.
            EnumStatus.REVIEWING -> {
                // Step 1 - Requested (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            showTopLine = false,
                            bullet1Text = bullet1Text,
                            bulletLineTintColorRes = plumColor
                        )
                    )
                )

                // Step 2 - Reviewing (current).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getPlumFilled2(),
                            bullet1TextAppearanceRes = plumTextStyle,
                            bullet1Text = "$bullet2Text $currentEventDateTime",
                            circleIconTintColorRes = plumColor,
                            bulletLineTintColorRes = textDisabledColor
                        )
                    )
                )

                // Step 3 - Processing (pending).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke3(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            bullet1Text = bullet3Text,
                            circleIconTintColorRes = textDisabledColor,
                            bulletLineTintColorRes = textDisabledColor
                        )
                    )
                )

                // Step 4 - Sent (pending).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke4(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            bullet1Text = bullet4Text,
                            circleIconTintColorRes = textDisabledColor,
                            showBulletLine = false
                        ),
                        true
                    )
                )
            }

            // CANCELED shortens the timeline to two items: the completed request, then a final
            // canceled step that carries the date. The processing and sent steps are not shown.
            EnumStatus.CANCELED -> {
                // Step 1 - Requested (completed).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            showTopLine = false,
                            bullet1Text = bullet1Text,
                            bulletLineTintColorRes = plumColor
                        )
                    )
                )

                // Step 2 - Canceled.
                val reviewBulletText =
                    "${resources.getString(R.string.status_canceled_display)} $currentEventDateTime"

                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getCanceledIcon(),
                            bullet1TextAppearanceRes = plumTextStyle,
                            bullet1Text = reviewBulletText,
                            circleIconTintColorRes = plumColor,
                            showBulletLine = false
                        ),
                        true
                    )
                )
            }

            else -> {
                // Any other status.
                // Step 1 - Requested (current).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getPlumFilled1(),
                            bullet1TextAppearanceRes = plumTextStyle,
                            showTopLine = false,
                            bullet1Text = bullet1Text,
                            bulletLineTintColorRes = textDisabledColor
                        )
                    )
                )

                // Step 2 - Reviewing (pending).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke2(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            bullet1Text = bullet2Text,
                            circleIconTintColorRes = textDisabledColor,
                            bulletLineTintColorRes = textDisabledColor
                        )
                    )
                )

                // Step 3 - Processing (pending).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke3(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            bullet1Text = bullet3Text,
                            circleIconTintColorRes = textDisabledColor,
                            bulletLineTintColorRes = textDisabledColor
                        )
                    )
                )

                // Step 4 - Sent (pending).
                items.add(
                    DetailItem.DetailTimeline(
                        TimelineItem(
                            circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke4(),
                            bullet1TextAppearanceRes = secondaryTextStyle,
                            bullet1Text = bullet4Text,
                            circleIconTintColorRes = textDisabledColor,
                            showBulletLine = false
                        ),
                        true
                    )
                )
            }
        }

        return items
    }

    /**
     * Builds ACH transfer timeline items.
     */
    fun buildAchTimelineItems(
        status: EnumStatus?, scheduledDate: String, withdrawalDate: String, deliveredDate: String
    ): List<DetailItem> {
        // The first ACH step is always shown completed with the scheduled date, whatever the
        // status.
        val items = mutableListOf<DetailItem>()

        val requestedCompletedStatusText =
            "${resources.getString(R.string.status_ach_inprocess_display)} $scheduledDate"

        items.add(
            DetailItem.DetailTimeline(
                TimelineItem(
                    circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                    bullet1TextAppearanceRes = secondaryTextStyle,
                    showTopLine = false,
                    bullet1Text = requestedCompletedStatusText,
                    bulletLineTintColorRes = plumColor
                )
            )
        )

        // The sub-text is a string resource with one format argument, the formatted withdrawal
        // date.
        val bullet2Text = resources.getString(R.string.status_in_process_display)
        val bullet2SubText = resources.getString(
            R.string.ach_timeline_processing_message,
            withdrawalDate
        )
        // An empty delivered date leaves the final label as the plain completed text, with no
        // trailing space. Otherwise the date follows after one space.
        val bullet3Text = if (deliveredDate.isEmpty()) {
            resources.getString(R.string.status_completed_display)
        } else {
            "${resources.getString(R.string.status_completed_display)} $deliveredDate"
        }

        // Only COMPLETED finishes the timeline. Every other status, IN_PROCESSS and null included,
        // shows step two as current and step three as pending. Either way ACH yields exactly three
        // items.
        if (status == EnumStatus.COMPLETED) {
            items.add(
                DetailItem.DetailTimeline(
                    TimelineItem(
                        circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                        bullet1TextAppearanceRes = secondaryTextStyle,
                        circleIconTintColorRes = plumColor,
                        bullet1Text = bullet2Text,
                        bullet2Text = bullet2SubText,
                        bullet2TextAppearanceRes = secondarySmallTextStyle,
                        bulletLineTintColorRes = plumColor
                    )
                )
            )

            items.add(
                DetailItem.DetailTimeline(
                    TimelineItem(
                        circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                        bullet1TextAppearanceRes = plumTextStyle,
                        bullet1Text = bullet3Text,
                        circleIconTintColorRes = plumColor,
                        showBulletLine = false
                    ),
                    true
                )
            )
        } else {
            // Step two is current here, so its outgoing line uses the disabled color.
            items.add(
                DetailItem.DetailTimeline(
                    TimelineItem(
                        circleIconDrawableRes = StatusResources.INSTANCE.getPlumFilled2(),
                        bullet1TextAppearanceRes = plumTextStyle,
                        bullet1Text = bullet2Text,
                        bullet2Text = bullet2SubText,
                        bullet2TextAppearanceRes = secondarySmallTextStyle,
                        circleIconTintColorRes = plumColor,
                        bulletLineTintColorRes = textDisabledColor,
                    )
                )
            )

            items.add(
                DetailItem.DetailTimeline(
                    TimelineItem(
                        circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke3(),
                        bullet1TextAppearanceRes = secondaryTextStyle,
                        bullet1Text = bullet3Text,
                        circleIconTintColorRes = textDisabledColor,
                        showBulletLine = false
                    ),
                    true
                )
            )
        }

        return items
    }

    /**
     * Builds check order timeline items.
     */
    fun buildCheckOrderTimelineItems(status: EnumStatus?, orderedDate: String, shippedDate: String)
            : List<DetailItem> {
        val items = mutableListOf<DetailItem>()

        // The ordered step always shows its label plus the ordered date. The shipped label gets a
        // date only when one exists.
        val bullet1Text = "${resources.getString(R.string.status_ordered_inprocess_display)} $orderedDate"
        val bullet2Text = if (shippedDate.isEmpty()) {
            resources.getString(R.string.status_shipped_display)
        } else {
            "${resources.getString(R.string.status_shipped_display)} $shippedDate"
        }

        // Only SHIPPED shows both steps completed. Any other status shows ordering as current and
        // shipping as pending. Either way the list has exactly two items.
        if (status == EnumStatus.SHIPPED) {
            items.add(
                DetailItem.DetailTimeline(
                    TimelineItem(
                        circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                        bullet1TextAppearanceRes = secondaryTextStyle,
                        showTopLine = false,
                        bullet1Text = bullet1Text,
                        bulletLineTintColorRes = plumColor
                    )
                )
            )

            items.add(
                DetailItem.DetailTimeline(
                    TimelineItem(
                        circleIconDrawableRes = StatusResources.INSTANCE.getCheckedIcon(),
                        bullet1TextAppearanceRes = plumTextStyle,
                        bullet1Text = bullet2Text,
                        circleIconTintColorRes = plumColor,
                        showBulletLine = false
                    ),
                    true
                )
            )
        } else {
            items.add(
                DetailItem.DetailTimeline(
                    TimelineItem(
                        circleIconDrawableRes = StatusResources.INSTANCE.getPlumFilled1(),
                        bullet1TextAppearanceRes = plumTextStyle,
                        showTopLine = false,
                        bullet1Text = bullet1Text,
                        bulletLineTintColorRes = textDisabledColor
                    )
                )
            )

            items.add(
                DetailItem.DetailTimeline(
                    TimelineItem(
                        circleIconDrawableRes = StatusResources.INSTANCE.getBorderStroke2(),
                        bullet1TextAppearanceRes = secondaryTextStyle,
                        bullet1Text = bullet2Text,
                        circleIconTintColorRes = textDisabledColor,
                        showBulletLine = false
                    ),
                    true
                )
            )
        }

        return items
    }

    /**
     * Helper method to find status date for the given status from incoming status array.
     */
    private fun findStatusDate(statuses: List<Status>?, status: EnumStatus): String? {
        // Returns the date of the first entry whose status matches, so with duplicate statuses the
        // first in list order wins. Returns null for a null list or when no entry matches.
        return statuses?.find { it.status == status }?.eventDateTime
    }

    /**
     * Builds a string with address fields in proper format ready to show on UI screen.
     */
    fun buildMailingAddress(
        addressLine1: String?, addressLine2: String?,
        city: String?, stateCode: String?, zip: String?
    )
            : String {
        // Parts are joined with newlines. Example: line1 L1, no line2, city C, state S, zip Z
        // gives "L1", a newline, then "C, S, Z". If line1 is blank but line2 is not, the result
        // starts with a newline.
        val address = StringBuilder()

        if (!addressLine1.isNullOrBlank()) {
            address.append(addressLine1)
        }

        if (!addressLine2.isNullOrBlank()) {
            address.append("\n$addressLine2")
        }

        // The city line is added only when city, state and zip are all non-blank. A partial
        // location is dropped entirely rather than shown with gaps.
        if (!city.isNullOrBlank() && !stateCode.isNullOrBlank() && !zip.isNullOrBlank()) {
            address.append("\n${city}, $stateCode, $zip")
        }

        return address.toString()
    }

    /**
     * Gets the first bullet text for the timeline items.
     */
    fun getFirstBulletText(type: EnumStatusTrackerType, status: EnumStatus?, secondStatus: EnumStatus?): String {
        // Only wire REQUESTED, REVIEWING and PROCESSING, and ACH IN_PROCESSS, produce text. Every
        // other combination, including every check order, returns an empty string. For a wire in
        // PROCESSING, the verification variant is chosen when the second history entry is
        // VERIFICATION_REQUIRED.
        return when (type) {
            EnumStatusTrackerType.WIRE_TRANSFER -> {
                when (status) {
                    EnumStatus.REQUESTED -> resources.getString(R.string.wire_transfer_requested_bullet1)
                    EnumStatus.REVIEWING -> resources.getString(R.string.wire_transfer_reviewing_bullet1)
                    EnumStatus.PROCESSING -> {
                        if (secondStatus == EnumStatus.VERIFICATION_REQUIRED) {
                            resources.getString(R.string.wire_transfer_verification_required_processing_bullet1)
                        } else {
                            resources.getString(R.string.wire_transfer_processing_bullet1)
                        }
                    }

                    else -> ""
                }
            }

            EnumStatusTrackerType.ACH_TRANSFER -> {
                if (status == EnumStatus.IN_PROCESSS) {
                    resources.getString(R.string.ach_inprocess_bullet1)
                } else {
                    ""
                }
            }

            else -> ""
        }
    }

    /**
     * Gets the second bullet text for the timeline status items.
     */
    fun getSecondBulletText(type: EnumStatusTrackerType, status: EnumStatus?, secondStatus: EnumStatus?): String {
        // Matches getFirstBulletText case for case but uses the second-bullet resources. For any
        // given input, the two bullets come from the same branch.
        return when (type) {
            EnumStatusTrackerType.WIRE_TRANSFER -> {
                when (status) {
                    EnumStatus.REQUESTED -> resources.getString(R.string.wire_transfer_requested_bullet2)
                    EnumStatus.REVIEWING -> resources.getString(R.string.wire_transfer_reviewing_bullet2)
                    EnumStatus.PROCESSING -> {
                        if (secondStatus == EnumStatus.VERIFICATION_REQUIRED) {
                            resources.getString(R.string.wire_transfer_verification_required_processing_bullet2)
                        } else {
                            resources.getString(R.string.wire_transfer_processing_bullet2)
                        }
                    }

                    else -> ""
                }
            }

            EnumStatusTrackerType.ACH_TRANSFER -> {
                if (status == EnumStatus.IN_PROCESSS) {
                    resources.getString(R.string.ach_inprocess_bullet2)
                } else {
                    ""
                }
            }

            else -> ""
        }
    }

    /**
     * Gets the status message.
     */
    fun getStatusMessage(
        type: EnumStatusTrackerType, status: EnumStatus?,
        secondStatus: EnumStatus?, eventDateTime: String?
    )
            : String {
        // Wire messages cover REQUESTED and VERIFICATION_REQUIRED (both insert bankContactNo),
        // SENT, CANCELED (inserts the formatted event date) and PROCESSING. PROCESSING is empty
        // when the second entry is VERIFICATION_REQUIRED. ACH has a message only for COMPLETED.
        // Check orders have one for SHIPPED and a shared one for IN_PROCESSS or CONFIRMED.
        // Everything else is empty.
        return when (type) {
            EnumStatusTrackerType.WIRE_TRANSFER -> {
                when (status) {
                    // Reading bankContactNo here throws if updateActivity has not yet assigned it.
                    EnumStatus.REQUESTED -> resources.getString(R.string.wire_transfer_requested_message, bankContactNo)
                    EnumStatus.SENT -> resources.getString(R.string.wire_transfer_sent_message)
                    EnumStatus.PROCESSING -> {
                        if (secondStatus == EnumStatus.VERIFICATION_REQUIRED) {
                            ""
                        } else {
                            resources.getString(R.string.wire_transfer_processing_message)
                        }
                    }

                    EnumStatus.VERIFICATION_REQUIRED -> resources.getString(
                        R.string.wire_transfer_verification_required_message, bankContactNo
                    )

                    // The date comes from the index-0 entry, which buildStatusItem passes in.
                    EnumStatus.CANCELED -> resources.getString(
                        R.string.wire_transfer_canceled_message, formatDate(eventDateTime)
                    )

                    else -> ""
                }
            }

            EnumStatusTrackerType.ACH_TRANSFER -> {
                if (status == EnumStatus.COMPLETED) {
                    resources.getString(R.string.ach_completed_message)
                } else {
                    ""
                }
            }

            EnumStatusTrackerType.CHECK_ORDER -> {
                when (status) {
                    EnumStatus.SHIPPED -> resources.getString(R.string.check_order_shipped_message1)
                    // Both in-process and confirmed check orders show the same confirmed message.
                    EnumStatus.IN_PROCESSS, EnumStatus.CONFIRMED ->
                        resources.getString(R.string.check_order_confirmed_message)

                    else -> ""
                }
            }

            else -> ""
        }
    }

    /**
     * Gets last message about current status. This might be call to take an action or just informational message.
     */
    fun getActionMessage(type: EnumStatusTrackerType, status: EnumStatus?, eventDateTime: String?)
            : String {
        // Wires in REQUESTED or REVIEWING get a call-to-cancel message with the contact number.
        // Shipped check orders get an arrival estimate plus the contact number. All other cases
        // return an empty string. Both message branches read bankContactNo.
        return if (type == EnumStatusTrackerType.WIRE_TRANSFER &&
            (status == EnumStatus.REQUESTED || status == EnumStatus.REVIEWING)) {
            resources.getString(
                R.string.wire_transfer_cancel_immediately,
                bankContactNo
            )
        } else if (type == EnumStatusTrackerType.CHECK_ORDER && status == EnumStatus.SHIPPED) {
            // The arrival estimate is derived from the index-0 event date, through
            // formatArrivalDate.
            resources.getString(
                R.string.check_order_shipped_message2,
                formatArrivalDate(eventDateTime), bankContactNo
            )
        } else {
            ""
        }
    }

    /**
     * Formats and gets only the date; skip the time portion for display.
     */
    private fun formatDate(dateString: String?): String {
        // All screen dates share this output pattern. How null or unparseable input is handled is
        // left to DateUtils2.
        return DateUtils2.formatIsoTimestamp(dateString, "MMM d, yyyy")
    }

    /**
     * Gets the estimated arrival date, 14 days after the given event date, formatted for display.
     */
    fun formatArrivalDate(dateString: String?): String {
        // The input is parsed with a millisecond pattern ending in a literal Z. Fourteen days are
        // added, and the result is formatted as month and day with no year.
        val updatedDate = DateUtils2.plusDays(
            DateUtils2.parseDate(
                dateString,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            ),
            14
        )

        return DateUtils2.formatDate(
            updatedDate,
            "MMM d"
        )
    }

    /**
     * Builds an account label: the nickname, or else the account name, followed by the masked account number.
     */
    fun formatAccountLabel(nickName: String?, maskCode: String?, accountNumber: String?): String {
        // A non-blank nickname replaces the name entirely. Otherwise the value passed as maskCode,
        // the account name at every call site here, is used. A null name leaves a leading space
        // before the masked number. Example: nickname blank and name N give "N", a space, then the
        // masked number.
        val accountNumberMasked = AccountMasker.maskAccount(accountNumber)

        return if (nickName.isNullOrBlank()) {
            "${maskCode ?: ""} $accountNumberMasked"
        } else {
            "$nickName $accountNumberMasked"
        }
    }

    /**
     * Formats dollar amount for display.
     */
    private fun formatAmount(amount: Double?): String {
        // Every amount row, wire and ACH alike, goes through this one helper, so changing it
        // changes them all together.
        return CurrencyFormatter.formatDollarsPrecise(amount, false)
    }

    /**
     * Gets transfer speed text depending on its response format that can be standard or next day.
     */
    fun getTransferSpeedText(speedOfTransfer: String?): String {
        // Kotlin's String?.equals with ignoreCase true accepts a null receiver. Null and any
        // non-matching text fall to the next-day branch, while "STANDARD" or "standard" match.
        return if (speedOfTransfer.equals("Standard", true)) {
            resources.getString(R.string.st_transfer_speed_standard)
        } else {
            resources.getString(R.string.st_transfer_speed_next_day)
        }
    }

    /**
     * Checks if wire transfer verification is required.
     */
    fun isWireVerificationRequired(type: EnumStatusTrackerType, status: EnumStatus?): Boolean {
        // True only for a wire whose current status is VERIFICATION_REQUIRED. A later PROCESSING
        // status returns false even when the history contains a verification entry.
        return type == EnumStatusTrackerType.WIRE_TRANSFER && status == EnumStatus.VERIFICATION_REQUIRED
    }

    /**
     * Checks if wire transfer is still cancelable by the customer.
     */
    fun isWireCancelable(type: EnumStatusTrackerType, status: EnumStatus?, nextStatus: EnumStatus?): Boolean {
        // && binds tighter than ||, so the second-entry check applies only to PROCESSING. Example:
        // PROCESSING with second entry REVIEWING is cancelable, but with second entry
        // VERIFICATION_REQUIRED it is not. REQUESTED and REVIEWING are cancelable whatever the
        // second entry is. SENT, CANCELED, null and all non-wire types are not.
        return type == EnumStatusTrackerType.WIRE_TRANSFER &&
                (
                        status == EnumStatus.REQUESTED ||
                                status == EnumStatus.REVIEWING ||
                                status == EnumStatus.PROCESSING && nextStatus != EnumStatus.VERIFICATION_REQUIRED
                        )
    }
}
