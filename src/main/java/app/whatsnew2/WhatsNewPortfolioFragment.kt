/*
 * A What's New page for the managed portfolio. It is marked seen, and its page view is tracked,
 * once per fragment creation. Its view shows a donut chart built from fixed slices, and a button
 * that tracks the click and then asks the host WhatsNewActivity to open the account.
 */
package app.whatsnew2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.assets.dismissDialog
import app.tracking2.AnalyticsTracker
import app.ui.view.DonutData
import app.ui.view.DonutHoleSize
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.common.view.DonutChartView
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity

class WhatsNewPortfolioFragment : WhatsNewBaseFragment() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    seen = true
    AnalyticsTracker.getInstance().trackState("An Expanded Managed Portfolio Experience", "Whats New", "")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Called before the layout is inflated, each time the view is created.
    dismissDialog()
    val view = inflater.inflate(R.layout.invest_fragment_mp_education_whats_new, container, false)
    view.findViewById<Button>(R.id.goToPortfolioButton).apply {
      setOnClickListener { onGoToPortfolioClicked(it) }
    }
    return view
  }

  /**
   * The click is tracked before navigating. The cast requires a WhatsNewActivity host.
   */
  private fun onGoToPortfolioClicked(view: View) {
    AnalyticsTracker.getInstance().trackActionOnPage("An Expanded Managed Portfolio Experience", "Whats New", "", "Go to Portfolio")
    (activity as WhatsNewActivity).navigateToAccount()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The five slice values add up to 100 (38 + 25 + 5 + 2 + 30), so each value reads as a
    // percentage of the ring.
    val donutData = arrayListOf(
      DonutData(38f,  com.dralevan.R.color.chart_blue_1),
      DonutData(25f,  com.dralevan.R.color.chart_blue_2),
      DonutData(5f,   com.dralevan.R.color.chart_purple_1),
      DonutData(2f,   com.dralevan.R.color.chart_purple_2),
      DonutData(30f,  com.dralevan.R.color.chart_green_1)
    )
    view.findViewById<DonutChartView>(R.id.donut_view).showDonut(
      DonutHoleSize.MEDIUM, 3, donutData, 175
    )
  }

  companion object {
  }
}
