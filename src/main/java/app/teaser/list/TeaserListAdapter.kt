/*
 * Shows teaser models in a RecyclerView by handing each item to one of several per-type delegates,
 * each given the same page name, site section and click callback. Setting items stores the list,
 * reports its titles, positions and instance ids to the analytics tracker, and refreshes the whole
 * list; release clears it.
 */
package app.teaser.list

import app.adobe.TeaserViewEvent
import app.insights.teaser.TeaserModel
import app.teaser.tracking.DoubleFigureTeaserAdapter
import app.teaser.tracking.HorizontalBarChartTeaserAdapter
import app.teaser.tracking.ImageTeaserAdapter
import app.teaser.tracking.LineChartTeaserAdapter
import app.teaser.tracking.PieChartTeaserAdapter
import app.teaser.tracking.PinChartTeaserAdapter
import app.teaser.tracking.SimpleTextTeaserAdapter
import app.teaser.tracking.SingleFigureTeaserAdapter
import app.teaser.tracking.TransactionListTeaserAdapter
import app.teaser.tracking.VerticalBarChartTeaserAdapter
import app.tracking2.AnalyticsTracker
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView

class TeaserListAdapter(
  private val pageName: String,
  private val siteSection: String,
  private val teaserCallback: BaseTeaserView.TeaserClickListener?
) :
  DelegatingAdapter<List<TeaserModel>>() {

  /**
   * Delegates are asked in the order added, and the first that accepts an item renders it.
   */
  init {
    delegatesManager
      .addDelegate(TeaserViewEvent(pageName, siteSection, teaserCallback))
      .addDelegate(DoubleFigureTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(HorizontalBarChartTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(ImageTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(LineChartTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(PieChartTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(PinChartTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(SimpleTextTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(SingleFigureTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(TransactionListTeaserAdapter(pageName, siteSection, teaserCallback))
      .addDelegate(VerticalBarChartTeaserAdapter(pageName, siteSection, teaserCallback))
  }

  override fun setItems(items: List<TeaserModel>?) {
    super.setItems(items)
    // A null list is logged as empty, which sends no tracking call.
    logItems(items.orEmpty())
    notifyDataSetChanged()
  }

  /**
   * Builds title:index:instanceId entries joined by |; for example, titles A and B with instance
   * ids 7 and 9 give A:0:7|B:1:9.
   */
  private fun logItems(items: List<TeaserModel>) {
    var mbox = ""
    for ((index, item) in items.withIndex()) {
      val separator = if (index == items.lastIndex) "" else "|"
      mbox += "${item.title}:${index}:${item.instanceId}${separator}"
    }
    if (mbox.isNotEmpty()) {
      val trackingData = HashMap<String, Any>()
      trackingData["analytics.mbox"] = mbox
      // The page name and site section from the constructor label the page state call, which
      // carries the mbox string under analytics.mbox.
      AnalyticsTracker.getInstance().trackPageState(pageName, siteSection, "", trackingData)
    }
  }

  fun release() {
    // The assignment goes through the overridden setItems, so the list is cleared, nothing is
    // logged and the view is refreshed.
    items = null
  }
}
