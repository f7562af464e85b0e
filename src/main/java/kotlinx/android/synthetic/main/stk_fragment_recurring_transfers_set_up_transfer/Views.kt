/*
 * Each read searches the fragment's root view anew by id, and requireView throws
 * IllegalStateException whenever the fragment has no view, so call these only while its view
 * exists.
 */
package kotlinx.android.synthetic.main.stk_fragment_recurring_transfers_set_up_transfer

// Accessors for the views of layout stk_fragment_recurring_transfers_set_up_transfer (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.date: com.dralevan.velrerio.view.MenuItemView get() = requireView().findViewById(R.id.date)
val Fragment.frequency: com.dralevan.velrerio.view.MenuItemView get() = requireView().findViewById(R.id.frequency)
val Fragment.from_account: com.dralevan.velrerio.view.MenuItemView get() = requireView().findViewById(R.id.from_account)
val Fragment.submit: android.widget.Button get() = requireView().findViewById(R.id.submit)
/**
 * Amount is a MenuItemView in this layout, not the ClearableAmountEditText of the edit layout's
 * accessor of the same name.
 */
val Fragment.amount: com.dralevan.velrerio.view.MenuItemView get() = requireView().findViewById(R.id.amount)
