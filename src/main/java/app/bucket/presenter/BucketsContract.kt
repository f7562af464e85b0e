package app.bucket.presenter

import account5.UiBucket

/**
 * The bucket picker's presenter, as SelectBucketFragment drives it (written from its callers).
 */
interface BucketsContract {
    fun start()
    fun getData()
    fun onAddBucketClicked()
    fun onBucketClicked(bucket: UiBucket)
    fun clearDisposables()
}
