package kotlinx.android.synthetic.main.stk_fragment_analysis_performance.view

// Accessors for the views of layout stk_fragment_analysis_performance inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.content: android.widget.LinearLayout get() = findViewById(R.id.content)
val View.empty_state: android.widget.LinearLayout get() = findViewById(R.id.empty_state)
val View.outage: android.widget.LinearLayout get() = findViewById(R.id.outage)
val View.recycler_view: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view)
val View.retry: android.widget.Button get() = findViewById(R.id.retry)
val View.chart: app.performance.PerformanceChartView get() = findViewById(R.id.chart)
