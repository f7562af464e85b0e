/*
 * Each property resolves on every access: requireView() throws IllegalStateException while the
 * fragment has no view, then findViewById searches that view tree afresh, with no caching between
 * calls.
 */
package kotlinx.android.synthetic.main.fragment_zelle_activity_history

// Accessors for the views of layout fragment_zelle_activity_history (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

/**
 * The declared type is cast onto the found view, so a layout view of another class fails with
 * ClassCastException on access.
 */
val Fragment.progressView: android.widget.ProgressBar get() = requireView().findViewById(R.id.progressView)
val Fragment.rv_history: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_history)
val Fragment.rv_no_results: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_no_results)
val Fragment.scrollView: androidx.core.widget.NestedScrollView get() = requireView().findViewById(R.id.scrollView)
val Fragment.search_view: android.widget.SearchView get() = requireView().findViewById(R.id.search_view)
val Fragment.tv_no_history: android.widget.TextView get() = requireView().findViewById(R.id.tv_no_history)
val Fragment.zelle_activity_history: android.widget.LinearLayout get() = requireView().findViewById(R.id.zelle_activity_history)
