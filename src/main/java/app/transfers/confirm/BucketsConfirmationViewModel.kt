/*
 * Builds the rows of the bucket transfer confirmation screen from a TransferRequest and publishes
 * them through LiveData. The list always starts with a header row and ends with a footer row. In
 * between come a title and bucket rows for the source account, then a title and bucket rows for
 * the destination account, and each pair appears only when buckets are selected on that side. The
 * header text and the bucket rows depend on the same two selection checks.
 */
package app.transfers.confirm

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.transfers.confirm.BucketsConfirmationItem.ViewType
import app.transfer.mapper.TransferMapper
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.transfers.model.TransferBucket
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import currency.CurrencyUtil
import java.math.BigDecimal
import javax.inject.Inject

class BucketsConfirmationViewModel @Inject constructor(
  private val resources: Resources
) : ViewModel() {

  private val mutableItems = MutableLiveData<List<BucketsConfirmationItem>>()
  val items: MutableLiveData<List<BucketsConfirmationItem>> = mutableItems

  /**
   * A null request is ignored, so the list already shown stays in place.
   */
  fun updateItems(transferRequest: TransferRequest?) {
    transferRequest?.let { mutableItems.value = buildItems(it) }
  }

  /**
   * Order matters to the adapter: header, then from-title and from-buckets, then to-title and
   * to-buckets, then footer. For example, with both sides selected, two from-buckets and one
   * to-bucket passing the filter, the list has 7 rows.
   */
  private fun buildItems(transferRequest: TransferRequest): MutableList<BucketsConfirmationItem> {

    val items = mutableListOf<BucketsConfirmationItem>()

    items.add(createHeaderItem(transferRequest))

    if (transferRequest.isFromAccountBucketsSelected()) {
      items.add(createFromAccountTitle(transferRequest))
      items.addAll(createFromBucketItems(transferRequest))
    }

    if (transferRequest.isToAccountBucketsSelected()) {
      items.add(createToAccountTitle(transferRequest))
      items.addAll(createToBucketItems(transferRequest))
    }

    items.add(createFooterItem())

    return items
  }

  private fun createBucketItem(bucket: TransferBucket) =
    BucketsConfirmationItem(
      bucket = bucket,
      viewType = ViewType.BUCKET_ITEM
    )

  /**
   * Both sides selected gives the "between" header, only the source side gives "from", and every
   * other case, including neither side, gives "to". A null amount is formatted as zero.
   */
  private fun buildHeaderMessage(transferRequest: TransferRequest): String {
    return when {
      transferRequest.isFromAccountBucketsSelected() && transferRequest.isToAccountBucketsSelected() -> {
        val requestAmount = transferRequest.amount ?: BigDecimal.ZERO
        val formattedAmount = CurrencyUtil.formatCurrency(requestAmount)
        resources.getString(R.string.transfer_bucket_confirmation_between_osa_header, formattedAmount)
      }
      // Reached only when the destination side is not also selected, because the first branch
      // takes that case.
      transferRequest.isFromAccountBucketsSelected() -> {
        val requestAmount = transferRequest.amount ?: BigDecimal.ZERO
        val formattedAmount = CurrencyUtil.formatCurrency(requestAmount)
        resources.getString(R.string.transfer_bucket_confirmation_from_osa_header, formattedAmount)
      }
      else -> {
        val requestAmount = transferRequest.amount ?: BigDecimal.ZERO
        val formattedAmount = CurrencyUtil.formatCurrency(requestAmount)
        resources.getString(R.string.transfer_bucket_confirmation_to_osa_header, formattedAmount)
      }
    }
  }

  /**
   * The header is built on every call, so each rebuild formats the amount again.
   */
  fun createHeaderItem(transferRequest: TransferRequest): BucketsConfirmationItem {
    return BucketsConfirmationItem(
      headerMessage = buildHeaderMessage(transferRequest),
      viewType = ViewType.HEADER_MESSAGE
    )
  }

  fun createFromAccountTitle(transferRequest: TransferRequest): BucketsConfirmationItem {
    val fromAccount = transferRequest.fromAccount
    return BucketsConfirmationItem(
      title = "${resources.getString(R.string.transfer_bucket_confirmation_from)}: ${fromAccount?.displayName}",
      viewType = ViewType.TITLE
    )
  }

  /**
   * A null bucket list gives an empty result rather than null. Rows keep the order returned by
   * TransferMapper.filterPositiveAllocations.
   */
  fun createFromBucketItems(transferRequest: TransferRequest): MutableList<BucketsConfirmationItem> {
    val fromBucketItems = mutableListOf<BucketsConfirmationItem>()
    transferRequest.fromAccountBuckets
      ?.let(TransferMapper::filterPositiveAllocations)
      ?.forEach { fromBucket -> fromBucketItems.add(createBucketItem(fromBucket)) }
    return fromBucketItems
  }

  fun createToAccountTitle(transferRequest: TransferRequest): BucketsConfirmationItem {
    val toAccount = transferRequest.toAccount
    return BucketsConfirmationItem(
      title = "${resources.getString(R.string.transfer_bucket_confirmation_to)}: ${toAccount?.displayName}",
      viewType = ViewType.TITLE
    )
  }

  /**
   * Works the same as createFromBucketItems, but on the destination account's buckets.
   */
  fun createToBucketItems(transferRequest: TransferRequest): MutableList<BucketsConfirmationItem> {
    val toBucketItems = mutableListOf<BucketsConfirmationItem>()
    transferRequest.toAccountBuckets
      ?.let(TransferMapper::filterPositiveAllocations)
      ?.forEach { toBucket -> toBucketItems.add(createBucketItem(toBucket)) }
    return toBucketItems
  }

  /**
   * The footer text comes only from resources, so it does not depend on the request.
   */
  fun createFooterItem() =
    BucketsConfirmationItem(
      footerMessage = resources.getString(R.string.transfer_bucket_confirmation_footer_message),
      viewType = ViewType.FOOTER
    )
}
