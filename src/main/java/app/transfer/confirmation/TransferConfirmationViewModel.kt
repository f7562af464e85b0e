/*
 * Builds the rows and the status of a transfer confirmation screen from one TransferRequest.
 * setTransferRequest stores the request, resets AccountsManager, then calls updateStatus and
 * refreshItems, which push results into the two LiveData the screen observes. refreshItems picks
 * one of three row lists (invest/IRA, internal, or other). Each list starts from the shared from,
 * to, amount and bucket rows and adds frequency, date and optional rows. Every row builder reads
 * the stored request, so with a null request the builders get null values and the status is
 * SCHEDULED.
 */
package app.transfer.confirmation

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.CutoffTimeCalculator
import app.transfer.mapper.TransferFormatter
import app.transfer.mapper.TransferMapper
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.MobileBanking.transfers.model.TransferConfirmationListItem
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import javax.inject.Inject
import transfers.datasource.BaseDataSource

class TransferConfirmationViewModel @Inject constructor(private val resources: Resources) : ViewModel() {

    /**
     * COMPLETED applies only to a one-time internal transfer that is immediate for its delivery
     * date; every other case is SCHEDULED.
     */
    enum class Status {
        COMPLETED, SCHEDULED
    }

    private var transferRequest: TransferRequest? = null
    private val itemsLiveData = MutableLiveData<List<TransferConfirmationListItem>>()
    private val statusLiveData = MutableLiveData<Status>()

    fun getItems(): MutableLiveData<List<TransferConfirmationListItem>> = itemsLiveData
    fun getStatus(): MutableLiveData<Status> = statusLiveData

    private fun createFromAccountItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(com.dralevan.R.string.from_account), TransferFormatter.getAccountAltDisplayName(transferRequest?.fromAccount))
    }

    private fun createToAccountItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(R.string.common_to_label), TransferFormatter.getAccountAltDisplayName(transferRequest?.toAccount))
    }

    private fun createAmountItem(): TransferConfirmationListItem {
        val formattedBigDecimal = transferRequest?.amount
                ?.let { amount -> CurrencyFormatter.formatBigDecimal(amount) }
        return TransferConfirmationListItem(resources.getString(com.dralevan.R.string.amount), formattedBigDecimal)
    }

    private fun createBucketItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(R.string.transfer_bucket_review),
                viewType = TransferConfirmationListItem.TYPE.BUCKET_ITEM)
    }

    private fun createFrequencyItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(R.string.transfer_frequency_label), transferRequest?.frequency)
    }

    private fun createDeliveryFeeItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(R.string.transfer_delivery_fee), transferRequest?.transferFees)
    }

    private fun createSpeedItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(R.string.transfer_speed), transferRequest?.transferSpeed)
    }

    /**
     * With no delivery date, the row keeps its title and speed message but shows an empty value;
     * otherwise the date goes through formatDateOrToday.
     */
    private fun createDeliveryDateItem(title: String): TransferConfirmationListItem {
        return transferRequest?.deliveryDate?.let { deliveryDate ->
            val deliveryDateStr = TransferFormatter.formatDateOrToday(resources, deliveryDate)
            TransferConfirmationListItem(title, deliveryDateStr, transferRequest?.transferSpeedMsg)
        } ?: TransferConfirmationListItem(title, "", transferRequest?.transferSpeedMsg)
    }

    private fun createDurationItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(R.string.transfer_confirmation_duration_label), transferRequest?.duration, null)
    }

    private fun createContributionYearItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(R.string.transfer_contribution_year_label), transferRequest?.contributionYear)
    }

    private fun createNoteItem(): TransferConfirmationListItem {
        return TransferConfirmationListItem(resources.getString(R.string.billpay_notetoself), transferRequest?.noteToSelf, null)
    }

    /**
     * Each check uses == true, so a null request or a null result counts as false and gives
     * SCHEDULED.
     */
    private fun updateStatus() {
        statusLiveData.value = if (transferRequest?.isInternalTransfer() == true
                && transferRequest?.isImmediateTransfer(transferRequest?.deliveryDate) == true
                && transferRequest?.isOneTimeTransfer() == true) {
            Status.COMPLETED
        } else {
            Status.SCHEDULED
        }
    }

    /**
     * The order here is the order on screen: from, to, amount, then a bucket row only when the
     * request reports bucket data.
     */
    private fun buildCommonItems(): List<TransferConfirmationListItem> {
        val items = ArrayList<TransferConfirmationListItem>()
        items.add(createFromAccountItem())
        items.add(createToAccountItem())
        items.add(createAmountItem())

        if (transferRequest?.isBucketsDataAvailable() == true) {
            items.add(createBucketItem())
        }
        return items
    }

    /**
     * Used for anything that is neither invest/IRA nor internal, and it is the only list with
     * speed and fee rows; the duration, fee and note rows are added only when their strings are
     * non-null and non-empty.
     */
    private fun buildScheduledItems(): List<TransferConfirmationListItem> {
        val items = ArrayList(buildCommonItems())
        items.run {
            add(createFrequencyItem())
            add(createDeliveryDateItem(resources.getString(R.string.delivery_date)))
            if (!transferRequest?.duration.isNullOrEmpty()) {
                add(createDurationItem())
            }
            add(createSpeedItem())
            if (!transferRequest?.transferFees.isNullOrEmpty()) {
                add(createDeliveryFeeItem())
            }
            if (!transferRequest?.noteToSelf.isNullOrEmpty()) {
                add(createNoteItem())
            }
        }
        return items
    }

    /**
     * Same as the scheduled list without the speed and fee rows.
     */
    private fun buildInternalItems(): List<TransferConfirmationListItem> {
        val items = ArrayList(buildCommonItems())
        items.run {
            add(createFrequencyItem())
            add(createDeliveryDateItem(resources.getString(R.string.delivery_date)))
            if (!transferRequest?.duration.isNullOrEmpty()) {
                add(createDurationItem())
            }
            if (!transferRequest?.noteToSelf.isNullOrEmpty()) {
                add(createNoteItem())
            }
        }
        return items
    }

    /**
     * Contribution year comes first, and the date row is titled start date rather than delivery
     * date; there are no speed, fee or note rows.
     */
    private fun buildInvestItems(): List<TransferConfirmationListItem> {
        val items = ArrayList(buildCommonItems())

        items.run {
            add(createContributionYearItem())
            add(createFrequencyItem())
            add(createDeliveryDateItem(resources.getString(R.string.start_date)))
            if (!transferRequest?.duration.isNullOrEmpty()) {
                add(createDurationItem())
            }
        }
        return items
    }

    /**
     * Invest/IRA is checked before internal, so a request that is both gets the invest list; a
     * null request falls through to the scheduled list.
     */
    private fun refreshItems() {
        itemsLiveData.value = if (transferRequest?.isToAccountIsInvestAndIRADeposit() == true) {
            buildInvestItems()
        } else if (transferRequest?.isInternalTransfer() == true) {
            buildInternalItems()
        } else {
            buildScheduledItems()
        }
    }

    /**
     * Reads the date of the last response recorded by BaseDataSource, parsed as Eastern time,
     * rather than the device clock, and reports whether it is after 8 a.m.
     */
    fun isServiceOpen(): Boolean {
        return CutoffTimeCalculator.isAfter8amEastern(TransferMapper.parseEasternDate(BaseDataSource.getLastResponseDate()))
    }

    fun setTransferRequest(transferRequest: TransferRequest?) {
        this.transferRequest = transferRequest
        // onLogout runs on every call before anything else here, and the wealth flag is set only
        // when the request has bucket data.
        with(AccountsManager.getInstance()) {
            onLogout()
            if (transferRequest?.isBucketsDataAvailable() == true) {
                setWealthFlag(true)
            }
        }
        // Status is set before the items, and both read only the request stored above.
        updateStatus()
        refreshItems()
    }

    /**
     * Drops the request reference when the ViewModel is cleared, so later row builds would see
     * null.
     */
    override fun onCleared() {
        super.onCleared()
        transferRequest = null
    }
}
