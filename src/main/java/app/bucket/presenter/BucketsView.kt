package app.bucket.presenter

import account5.UiBucket
import ui.errors.CoroutineScreen

/**
 * The bucket picker's screen, as BucketsPresenter drives it (written from SelectBucketFragment).
 */
interface BucketsView : CoroutineScreen {
    fun setOutageVisible(outage: Boolean)
    fun goToAddBucket()
    fun selectBucket(bucket: UiBucket)
    fun setBuckets(items: List<UiBucket>)
    fun setAddButtonVisible(visible: Boolean)
    fun setContentVisibility(visible: Boolean)
}
