package formatting

import com.dralevan.MobileBanking.transfers.model.TransferBucket

/** The buckets ordered by balance, highest first. */
fun List<TransferBucket>.sortBucketsByBalanceDesc(): List<TransferBucket> =
    sortedByDescending { it.bucketBalance }
