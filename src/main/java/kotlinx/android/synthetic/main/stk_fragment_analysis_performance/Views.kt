/*
 * Fragment accessors for six views, each read calling requireView() and a fresh findViewById.
 * chart is typed as the app's PerformanceChartView, so the layout must hold that class under the
 * chart id or the read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.stk_fragment_analysis_performance

// Accessors for the views of layout stk_fragment_analysis_performance (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.content: android.widget.LinearLayout get() = requireView().findViewById(R.id.content)
val Fragment.empty_state: android.widget.LinearLayout get() = requireView().findViewById(R.id.empty_state)
val Fragment.outage: android.widget.LinearLayout get() = requireView().findViewById(R.id.outage)
val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.retry: android.widget.Button get() = requireView().findViewById(R.id.retry)
val Fragment.chart: app.performance.PerformanceChartView get() = requireView().findViewById(R.id.chart)
