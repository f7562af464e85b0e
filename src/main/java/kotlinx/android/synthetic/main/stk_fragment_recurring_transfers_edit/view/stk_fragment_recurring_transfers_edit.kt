package kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_edit.view

// Accessors for the views of layout stk_fragment_recurring_transfers_edit inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.amount_label: android.widget.TextView get() = findViewById(R.id.amount_label)
val View.amount: com.dralevan.api.velrerio.view.ClearableAmountEditText get() = findViewById(R.id.amount)
val View.recycler_view: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view)
val View.update: android.widget.Button get() = findViewById(R.id.update)
val View.delete: android.widget.Button get() = findViewById(R.id.delete)
