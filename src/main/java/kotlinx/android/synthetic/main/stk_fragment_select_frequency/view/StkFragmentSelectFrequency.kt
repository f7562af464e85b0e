package kotlinx.android.synthetic.main.stk_fragment_select_frequency.view

// Accessors for the views of layout stk_fragment_select_frequency inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
