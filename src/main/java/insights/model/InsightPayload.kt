/*
 * Turns insight records into banner teaser models for display. filterVisible drops hidden
 * insights, and mapInsights sends each insight to a mapper chosen by its teaser template, skipping
 * those that map to null. Each mapper builds a fresh model, fills the shared fields through
 * fillInsightBase, then copies the template-specific block data. The class holds no state between
 * calls.
 */
package insights.model

import android.text.TextUtils
import com.dralevan.insights.personetics.model.InsightElementType
import com.dralevan.insights.personetics.model.InsightFieldType
import com.dralevan.lib.featureflags.FeatureManager
import teasers.BannerData
import teasers.DoubleFigureTeaserModel
import teasers.HorizontalBarChartTeaserModel
import teasers.ImageTeaserModel
import teasers.LineChartTeaserModel
import app.banners.OfferDetails
import teasers.PieChartTeaserModel
import teasers.PinChartTeaserModel
import teasers.SimpleTextTeaserModel
import teasers.SingleFigureTeaserModel
import teaser.TeaserTemplate
import teasers.TransactionListTeaserModel
import teasers.TransactionModel
import teasers.VerticalBarChartTeaserModel
import javax.inject.Inject

class InsightPayload @Inject constructor() {
    /**
     * Keeps at most the last size elements: with size 3, a list a, b, c, d, e yields c, d, e, a
     * list of two comes back as is, and null stays null.
     */
    private fun <T> takeLast(values: List<T>?, size: Int): List<T>? {
        if (values == null) return null
        val s = values.size
        return if (s > size) values.subList(s - size, s) else values
    }

    /**
     * Returns a new list in input order. Under the V2 feature flag the boolean isShouldDisplay
     * decides; otherwise the display string decides, where null means shown, true in any letter
     * case such as TRUE means shown, and any other value, false or yes included, hides the
     * insight.
     */
    fun filterVisible(insights: List<Insight>): List<Insight> {
        val result = ArrayList<Insight>()
        for (item in insights) {
            var display: Boolean
            if (FeatureManager.isInsightsUseVersionV2()) {
                display = item.isShouldDisplay
            } else {
                val disp = item.display
                if (disp == null) {
                    display = true
                } else {
                    display = disp.equals("true", ignoreCase = true)
                }
            }
            if (display) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Insights whose mapper returns null, for an unlisted template or missing teaser blocks, are
     * left out, so the result can be shorter than the input but keeps its order.
     */
    fun mapInsights(insights: List<Insight>): List<BannerData> {
        val hpContainer = ArrayList<BannerData>()
        for (item in insights) {
            val teaser = mapInsight(item)
            if (teaser != null) {
                hpContainer.add(teaser)
            }
        }
        return hpContainer
    }

    private fun mapInsight(insight: Insight): BannerData? {
        return when (insight.teaserTemplate) {
            TeaserTemplate.DOUBLE_BOX -> mapDoubleBox(insight)
            TeaserTemplate.HORIZONTAL_BAR_CHART -> mapHorizontalBarChart(insight)
            TeaserTemplate.IMAGE -> mapImage(insight)
            TeaserTemplate.LINE_CHART -> mapLineChart(insight)
            TeaserTemplate.PIE_CHART -> mapPieChart(insight)
            TeaserTemplate.PIN_CHART -> mapPinChart(insight)
            TeaserTemplate.SIMPLE_TEXT -> mapSimpleText(insight)
            TeaserTemplate.SINGLE_BOX -> mapSingleBox(insight)
            // TEXT_AND_BUTTON reuses the simple text mapper; its button comes from the BUTTONS
            // block handled in fillInsightBase.
            TeaserTemplate.TEXT_AND_BUTTON -> mapSimpleText(insight)
            TeaserTemplate.TRANSACTION_LIST -> mapTransactionList(insight)
            TeaserTemplate.VERTICAL_BAR_CHART -> mapVerticalBarChart(insight)
            else -> null
        }
    }

    private fun mapDoubleBox(insight: Insight): DoubleFigureTeaserModel? {
        // Every mapper returns null when the insight has no teaser blocks, which drops the insight
        // from the mapInsights result.
        val blocks = insight.teaserBlocks ?: return null
        val hpData = DoubleFigureTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        // Labels and values come from separate blocks; if a block type repeats, the later block's
        // text wins.
        for (t in blocks) {
            when (t.blockType) {
                InsightElementType.BOX_LABEL1 -> hpData.label1 = t.text
                InsightElementType.BOX_LABEL2 -> hpData.label2 = t.text
                InsightElementType.BOX_VALUE1 -> hpData.value1 = t.text
                InsightElementType.BOX_VALUE2 -> hpData.value2 = t.text
                else -> { }
            }
        }
        return hpData
    }

    private fun mapHorizontalBarChart(insight: Insight): BannerData? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = HorizontalBarChartTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        // Only CHART blocks carry data here; with several CHART blocks the last one overwrites the
        // earlier values.
        for (t in blocks) {
            if (t.blockType == InsightElementType.CHART) {
                hpData.accessibilityCategories = t.accessibilityCategories
                hpData.categories = t.categories
                hpData.series = t.series
                hpData.seriesLabels = t.seriesLabels
            }
        }
        return hpData
    }

    private fun mapImage(insight: Insight) : BannerData? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = ImageTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        for (t in blocks) {
            if (t.blockType == InsightElementType.MAIN_IMAGE) {
                hpData.url = t.url
            }
        }
        return hpData
    }

    private fun mapLineChart(insight: Insight): BannerData? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = LineChartTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        for (t in blocks) {
            if (t.blockType == InsightElementType.CHART) {
                hpData.accessibilityCategories = t.accessibilityCategories
                hpData.categories = t.categories
                hpData.series = t.series
                hpData.seriesLabels = t.seriesLabels
                // The first series label, when non-null, replaces the title set by fillInsightBase
                // from the TITLE block.
                val firstLabel = t.seriesLabels[0]
                if (firstLabel != null) {
                    hpData.title = firstLabel
                }
                // A CHART block with a null series keeps the lists already copied but sets no
                // lastLabel; otherwise lastLabel is the label of the final series entry, so a
                // three-entry series uses index 2.
                val series = t.series ?: continue
                val last = series.size
                hpData.lastLabel = series[last - 1].label
            }
        }
        return hpData
    }

    private fun mapPieChart(insight: Insight): BannerData? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = PieChartTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        for (t in blocks) {
            when (t.blockType) {
                // Each CHART1, CHART2 or CHART3 block adds one slice in block order, so the pie
                // gets one slice per such block.
                InsightElementType.CHART1 -> addPieSlice(hpData, t)
                InsightElementType.CHART2 -> addPieSlice(hpData, t)
                InsightElementType.CHART3 -> addPieSlice(hpData, t)
                else -> {}
            }
        }
        return hpData
    }

    private fun mapPinChart(insight: Insight): BannerData? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = PinChartTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        for (t in blocks) {
            if (t.blockType == InsightElementType.CHART) {
                // The pin chart keeps only the last three entries of each list: six categories
                // give indexes 3 to 5. Each list is cut on its own, so lists of different lengths
                // line up from the end, not the start.
                hpData.accessibilityCategories = takeLast(t.accessibilityCategories, 3)
                hpData.categories = takeLast(t.categories, 3)
                hpData.series = takeLast(t.series, 3)
                hpData.seriesLabels = takeLast(t.seriesLabels, 3)
            }
        }
        return hpData
    }

    private fun mapSimpleText(insight: Insight): SimpleTextTeaserModel? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = SimpleTextTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        return hpData
    }

    private fun mapSingleBox(insight: Insight): SingleFigureTeaserModel? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = SingleFigureTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        for (t in blocks) {
            when (t.blockType) {
                InsightElementType.BOX_LABEL1 -> hpData.label = t.text
                InsightElementType.BOX_VALUE1 -> hpData.value = t.text
                else -> { }
            }
        }
        return hpData
    }

    private fun mapTransactionList(insight: Insight): BannerData? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = TransactionListTeaserModel()
        fillInsightBase(insight, hpData, blocks)

        for (t in blocks) {
            if (t.blockType == InsightElementType.TRANSACTION_LIST) {
                val rows = t.rows
                val cols = t.cols
                // A block with no column names is skipped; otherwise each row becomes one
                // transaction, appended in row order.
                if (cols.isEmpty()) continue
                for (row in rows) {
                    hpData.addTransaction(buildTransactionRow(cols, row))
                }
            }
        }
        return hpData
    }

    private fun mapVerticalBarChart(insight: Insight): VerticalBarChartTeaserModel? {
        val blocks = insight.teaserBlocks ?: return null
        val hpData = VerticalBarChartTeaserModel()
        fillInsightBase(insight, hpData, blocks)
        for (t in blocks) {
            if (t.blockType == InsightElementType.CHART) {
                hpData.accessibilityCategories = t.accessibilityCategories
                hpData.categories = t.categories
                hpData.series = t.series
                hpData.seriesLabels = t.seriesLabels
            }
        }
        return hpData
    }

    /**
     * Builds one transaction from a row by matching column names to cell values by position.
     */
    private fun buildTransactionRow(fields: List<String>, vals: List<String>): TransactionModel {
        val result = TransactionModel()

        // pairs each column name with the value at the same position
        val data = LinkedHashMap<String, String>()
        val f = fields.iterator()
        val v = vals.iterator()

        // Pairing stops at the shorter list: columns id, amount, date with cells 7, 12.50 set only
        // id and amount. A repeated column name keeps its first position but takes the later
        // value.
        while (f.hasNext() && v.hasNext()) {
            data[f.next()] = v.next()
        }

        for (fld in data.keys) {
            // Column names whose field type is none of the five handled cases leave the model
            // unchanged.
            when (InsightFieldType.byName(fld)) {
                InsightFieldType.ID -> result.id = data[fld]
                InsightFieldType.ACCOUNT_NUMBER -> result.accountNumber = data[fld]
                InsightFieldType.AMOUNT -> result.amount = data[fld]
                InsightFieldType.DATE -> result.date = data[fld]
                InsightFieldType.TRANSACTION -> result.transaction = data[fld]
                else -> {}
            }
        }

        return result
    }

    /**
     * The slice takes the block's center text and slice list as they are.
     */
    private fun addPieSlice(data: PieChartTeaserModel, t: TeaserBlock?) {
        if (t == null) { return }
        data.addSlice(PieChartTeaserModel.PieChartSliceModel(t.centerText, t.slices))
    }

    /**
     * Sets the fields all teasers share. Missing ids become empty strings, and source gets the
     * same fixed string for every model, before any block is read.
     */
    private fun fillInsightBase(insight: Insight, yourData: BannerData, teaserBlocks: List<TeaserBlock>?) {
        yourData.id = insight.id ?: ""
        yourData.insightId = insight.insightId ?: ""
        yourData.useCaseId = insight.useCaseId ?: ""
        yourData.source = "personetics"
        yourData.rank = insight.rank
        yourData.score = insight.score

        // A null block list stops here, so no content description is built.
        teaserBlocks ?: return

        for (t in teaserBlocks) {
            when (t.blockType) {
                InsightElementType.BUTTONS -> {
                    val options = t.options
                    // Only the first option of a BUTTONS block becomes a button, with the deep
                    // link taken from the insight rather than the option; an empty list or a null
                    // first option adds none.
                    if (options.isEmpty()) continue
                    val opt = options[0] ?: continue
                    yourData.setButtons(OfferDetails(opt.id, opt.isActive, insight.deepLink, opt.text))
                }
                InsightElementType.DATE -> yourData.date = t.date
                InsightElementType.ICON -> yourData.icon = t.url
                InsightElementType.TEXT -> yourData.text = t.text
                InsightElementType.TITLE -> yourData.title = t.text
                else -> {}
            }
        }

        // The description is the title, a newline, then the text: title A and text B give A,
        // newline, B; an empty title gives B alone; an empty text gives A followed by a newline.
        val contentDescription = StringBuilder()
        if (!TextUtils.isEmpty(yourData.title)) {
            contentDescription.append(yourData.title)
        }
        if (!TextUtils.isEmpty(contentDescription.toString())) {
            contentDescription.append("\n")
        }
        if (!TextUtils.isEmpty(yourData.text)) {
            contentDescription.append(yourData.text)
        }
        yourData.contentDescription = contentDescription.toString()
    }
}
