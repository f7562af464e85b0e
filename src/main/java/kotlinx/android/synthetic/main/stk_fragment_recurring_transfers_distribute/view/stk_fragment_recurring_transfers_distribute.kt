package kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_distribute.view

// Accessors for the views of layout stk_fragment_recurring_transfers_distribute inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.amount: android.widget.TextView get() = findViewById(R.id.amount)
val View.next: android.widget.Button get() = findViewById(R.id.next)
val View.recycler_view: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view)
