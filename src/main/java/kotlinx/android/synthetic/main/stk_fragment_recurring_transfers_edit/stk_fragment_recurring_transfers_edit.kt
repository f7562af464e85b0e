/*
 * Each property looks its id up in the fragment's root view on every read, with no caching, and
 * requireView throws IllegalStateException before the view exists or after it is destroyed.
 */
package kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_edit

// Accessors for the views of layout stk_fragment_recurring_transfers_edit (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.amount_label: android.widget.TextView get() = requireView().findViewById(R.id.amount_label)
/**
 * Typed ClearableAmountEditText here, while other layouts' amount accessors have other types, so
 * the package imported decides which type a call gets.
 */
val Fragment.amount: com.dralevan.api.velrerio.view.ClearableAmountEditText get() = requireView().findViewById(R.id.amount)
val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.update: android.widget.Button get() = requireView().findViewById(R.id.update)
val Fragment.delete: android.widget.Button get() = requireView().findViewById(R.id.delete)
