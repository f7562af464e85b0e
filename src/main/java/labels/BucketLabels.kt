package labels

import app.savings.bucket4.displayName
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse

/** Labels of savings buckets. */
object BucketLabels {
    /** The bucket's nickname, else its category name. */
    @JvmStatic
    fun displayName(bucket: BucketResponse): String = bucket.displayName

    /** The account's own core-savings bucket is the standard one; the buckets the customer adds are custom. */
    @JvmStatic
    fun isStandardBucket(bucket: BucketResponse): Boolean = bucket.isCoreSavings == 1
}
