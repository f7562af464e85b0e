package kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_set_up_transfer.view

// Accessors for the views of layout stk_fragment_recurring_transfers_set_up_transfer inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.date: com.dralevan.velrerio.view.MenuItemView get() = findViewById(R.id.date)
val View.frequency: com.dralevan.velrerio.view.MenuItemView get() = findViewById(R.id.frequency)
val View.from_account: com.dralevan.velrerio.view.MenuItemView get() = findViewById(R.id.from_account)
val View.submit: android.widget.Button get() = findViewById(R.id.submit)
val View.amount: com.dralevan.velrerio.view.MenuItemView get() = findViewById(R.id.amount)
