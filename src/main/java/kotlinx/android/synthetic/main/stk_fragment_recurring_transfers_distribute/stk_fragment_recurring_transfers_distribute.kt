package kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_distribute

// Accessors for the views of layout stk_fragment_recurring_transfers_distribute (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.amount: android.widget.TextView get() = requireView().findViewById(R.id.amount)
val Fragment.next: android.widget.Button get() = requireView().findViewById(R.id.next)
val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view)
