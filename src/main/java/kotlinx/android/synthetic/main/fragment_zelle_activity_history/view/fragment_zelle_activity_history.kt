package kotlinx.android.synthetic.main.fragment_zelle_activity_history.view

// Accessors for the views of layout fragment_zelle_activity_history inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.progressView: android.widget.ProgressBar get() = findViewById(R.id.progressView)
val View.rv_history: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_history)
val View.rv_no_results: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_no_results)
val View.scrollView: androidx.core.widget.NestedScrollView get() = findViewById(R.id.scrollView)
val View.search_view: android.widget.SearchView get() = findViewById(R.id.search_view)
val View.tv_no_history: android.widget.TextView get() = findViewById(R.id.tv_no_history)
val View.zelle_activity_history: android.widget.LinearLayout get() = findViewById(R.id.zelle_activity_history)
