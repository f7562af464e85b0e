/*
 * One row of the buckets confirmation list: viewType says which of the nullable fields the row
 * fills, and BUCKET_ITEM is the default.
 */
package app.transfers.confirm

import com.dralevan.MobileBanking.transfers.model.TransferBucket

data class BucketsConfirmationItem(
  var headerMessage: String? = null,
  val title: String? = null,
  val bucket: TransferBucket? = null,
  val footerMessage: String? = null,
  val viewType: ViewType = ViewType.BUCKET_ITEM
) {
  enum class ViewType(var type: Int) {
    HEADER_MESSAGE(0),
    TITLE(1),
    BUCKET_ITEM(2),
    FOOTER(3)
  }
}
