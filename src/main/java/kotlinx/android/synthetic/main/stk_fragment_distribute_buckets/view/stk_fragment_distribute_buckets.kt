package kotlinx.android.synthetic.main.stk_fragment_distribute_buckets.view

// Accessors for the views of layout stk_fragment_distribute_buckets inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.available_balance: android.widget.TextView get() = findViewById(R.id.available_balance)
val View.recycler_view: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view)
val View.save_btn: android.widget.Button get() = findViewById(R.id.save_btn)
