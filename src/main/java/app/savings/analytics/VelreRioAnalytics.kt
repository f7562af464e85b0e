/*
 * Extension functions on AnalyticsTracker that fix the site section to Savings Toolkit and forward
 * to trackClick or trackPage with a page name, an optional sub-channel and an optional parameter
 * map. Most screens get a matching click and view helper. trackProgressClick turns a BoosterType
 * into a click-name prefix and routes through trackElmeVioClick, so those events are recorded on
 * the Bucket Details page.
 */
package app.savings.analytics

import app.elmevio.BoosterType
import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import app.tracking2.trackPage
import java.util.HashMap

/**
 * Passes an explicit empty subChannel, whereas the Bucket Details helpers leave subChannel to
 * trackClick's default.
 */
fun AnalyticsTracker.trackAddBucketConfirmationClick(
    clickName: String,
    parameters: HashMap<String, Any>? = null,
) = trackClick(
    siteSection = "Savings Toolkit",
    pageName = "Add Bucket Confirmation",
    subChannel = "",
    clickName = clickName,
    map = parameters
)

fun AnalyticsTracker.trackAddBucketConfirmationView(parameters: HashMap<String, Any>? = null) =
    trackPage(
        siteSection = "Savings Toolkit",
        pageName = "Add Bucket Confirmation",
        subChannel = "",
        map = parameters
    )

/**
 * Omits subChannel and map, so trackClick's own defaults apply to both.
 */
fun AnalyticsTracker.trackElmeVioClick(
    clickName: String,
) = trackClick(
    siteSection = "Savings Toolkit",
    pageName = "Bucket Details",
    clickName = clickName
)

fun AnalyticsTracker.trackElmeVioView(parameters: HashMap<String, Any>? = null) = trackPage(
    siteSection = "Savings Toolkit",
    pageName = "Bucket Details",
    map = parameters
)

fun AnalyticsTracker.trackProgressClick(
    progressState: BoosterType,
    clickName: String
): Unit {
    // The when has no else branch, so as an expression it must cover every BoosterType, and a new
    // value fails to compile until it gets a label. For example, AMOUNT100DATENOT100 with
    // clickName "Save" sends "Amount Met No Date Save".
    val click = when (progressState) {
        BoosterType.ONLYDATE100 -> "Date Met $clickName"
        BoosterType.AMOUNTNOT100DATE100 -> "Date Met Amount Not Met $clickName"
        BoosterType.AMOUNT100DATE100 -> "Amount and Date Met $clickName"
        BoosterType.AMOUNT100DATENOT100 -> "Amount Met No Date $clickName"
    }
    trackElmeVioClick(click)
}

/**
 * The caller supplies the page and only the Bucket Distribution sub-channel is fixed, so one
 * helper serves several pages.
 */
fun AnalyticsTracker.trackBucketDistributionClick(pageName: String, clickName: String) {
    trackClick(
        siteSection = "Savings Toolkit",
        pageName = pageName,
        subChannel = "Bucket Distribution",
        clickName = clickName
    )
}

fun AnalyticsTracker.trackBucketDistributionView(pageName: String) {
    trackPage(
        siteSection = "Savings Toolkit",
        pageName = pageName,
        subChannel = "Bucket Distribution",
    )
}

/**
 * pageName defaults to Edit Bucket, so a call that passes only clickName records an Edit Bucket
 * click with an empty sub-channel and no parameters.
 */
fun AnalyticsTracker.trackPageClick(
    pageName: String = "Edit Bucket",
    subChannel: String = "",
    clickName: String,
    parameters: HashMap<String, Any>? = null,
) {
    trackClick(
        siteSection = "Savings Toolkit",
        pageName = pageName,
        subChannel = subChannel,
        clickName = clickName,
        map = parameters
    )
}

fun AnalyticsTracker.trackPageView(
    pageName: String,
    subChannel: String = "",
    parameters: HashMap<String, Any>? = null
) {
    trackPage(
        siteSection = "Savings Toolkit",
        pageName = pageName,
        subChannel = subChannel,
        map = parameters
    )
}

/**
 * Shares the Bucket Goals sub-channel with trackBucketGoalsClick, so views and clicks from any
 * goals page group together.
 */
fun AnalyticsTracker.trackBucketGoalsView(
    pageName: String,
    parameters: HashMap<String, Any>? = null
) {
    trackPage(
        siteSection = "Savings Toolkit",
        pageName = pageName,
        subChannel = "Bucket Goals",
        map = parameters
    )
}

fun AnalyticsTracker.trackBucketGoalsClick(
    pageName: String,
    clickName: String,
    parameters: HashMap<String, Any>? = null,
) {
    trackClick(
        siteSection = "Savings Toolkit",
        pageName = pageName,
        subChannel = "Bucket Goals",
        clickName = clickName,
        map = parameters
    )
}

/**
 * The view takes a caller-supplied page name, while trackJalbeRoClick always reports Manage
 * Buckets.
 */
fun AnalyticsTracker.trackJalbeRoView(
    pageName: String,
    parameters: HashMap<String, Any>? = null
) {
    trackPage(
        siteSection = "Savings Toolkit",
        pageName = pageName,
        map = parameters
    )
}

fun AnalyticsTracker.trackJalbeRoClick(
    clickName: String,
    parameters: HashMap<String, Any>? = null
) {
    trackClick(
        siteSection = "Savings Toolkit",
        pageName = "Manage Buckets",
        clickName = clickName,
        map = parameters
    )
}
