package teasers

import androidx.annotation.ColorRes
import app.banners.OfferDetails
import app.insights.teaser.TeaserModel
import insights.model.ChartPoint
import insights.model.ChartSlice

/**
 * An insight teaser (a card of the insights list), as InsightPayload builds it from an insight:
 * its identity, texts, icon and call to action. Each teaser template has its own subclass below.
 */
open class BannerData : TeaserModel() {
    var id: String = ""
    var insightId: String = ""
    var useCaseId: String = ""
    var source: String = ""
    var rank: Int = 0
    var score: Double = 0.0
    var date: String? = null
    var icon: String? = null
    var text: String? = null
    var contentDescription: String? = null
    var iconResource: Int = 0
    var iconBackgroundColor: Int = 0
    var offerDetails: OfferDetails? = null

    /** The banner's background colour (a colour resource). */
    @ColorRes
    var backgroundColor: Int = 0

    /** The location (mbox) that a banner was fetched for. */
    var location: String? = null

    /** Runs when the teaser's call to action is clicked, before its link opens. */
    @JvmField
    var clickAction: (() -> Unit)? = null

    /** The teaser's call to action (its first button). */
    fun setButtons(details: OfferDetails?) {
        offerDetails = details
    }
}

/** Two labelled figures side by side. */
class DoubleFigureTeaserModel : BannerData() {
    var label1: String? = null
    var label2: String? = null
    var value1: String? = null
    var value2: String? = null
}

/** One labelled figure ([label] is the base class's). */
class SingleFigureTeaserModel : BannerData() {
    var value: String? = null
}

/** Text only (also the text-and-button template); [mboxName] and [offerId] name the banner's source in click tracking. */
open class SimpleTextTeaserModel : BannerData() {
    var mboxName: String? = null
    var offerId: String? = null
}

/** A picture from [url]. */
class ImageTeaserModel : BannerData() {
    var url: String? = null

    val imageUrl: String?
        get() = url
}

/** The data of a chart teaser: categories (with their spoken forms), series and series labels. */
open class ChartTeaserModel : BannerData() {
    var accessibilityCategories: List<String>? = null
    var categories: List<String>? = null
    var series: List<ChartPoint>? = null
    var seriesLabels: List<String>? = null
}

class HorizontalBarChartTeaserModel : ChartTeaserModel()

class VerticalBarChartTeaserModel : ChartTeaserModel()

/** The last three points of a series. */
class PinChartTeaserModel : ChartTeaserModel()

/** A line chart; [lastLabel] is the label of the series' last point. */
class LineChartTeaserModel : ChartTeaserModel() {
    var lastLabel: String? = null
    var accountName: String? = null
    var balance: String? = null
}

/** Up to three pie charts, each with its center text and slices. */
class PieChartTeaserModel : BannerData() {
    val slices: MutableList<PieChartSliceModel> = ArrayList()

    fun addSlice(slice: PieChartSliceModel) {
        slices.add(slice)
    }

    data class PieChartSliceModel(val centerText: String?, val slices: List<ChartSlice>?)
}

/** A list of transactions. */
class TransactionListTeaserModel : BannerData() {
    val transactions: MutableList<TransactionModel> = ArrayList()

    fun addTransaction(transaction: TransactionModel) {
        transactions.add(transaction)
    }
}

/** One row of a transaction-list teaser. */
class TransactionModel {
    var id: String? = null
    var accountNumber: String? = null
    var amount: String? = null
    var date: String? = null
    var transaction: String? = null

    val account: String?
        get() = accountNumber

    val description: String?
        get() = transaction
}
