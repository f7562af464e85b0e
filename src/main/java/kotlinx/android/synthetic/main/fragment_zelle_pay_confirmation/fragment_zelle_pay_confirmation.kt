/*
 * Fragment accessors for the eight views of the pay confirmation layout. Each read calls
 * requireView(), which throws IllegalStateException when the fragment has no view, and then
 * searches the tree again without caching.
 */
package kotlinx.android.synthetic.main.fragment_zelle_pay_confirmation

// Accessors for the views of layout fragment_zelle_pay_confirmation (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

/**
 * The three buttons and five text views are cast to their declared classes on each read, so a
 * different widget under one of these ids fails with ClassCastException.
 */
val Fragment.button_sendmoney: android.widget.Button get() = requireView().findViewById(R.id.button_sendmoney)
val Fragment.button_snapshot: android.widget.Button get() = requireView().findViewById(R.id.button_snapshot)
val Fragment.button_viewactivity: android.widget.Button get() = requireView().findViewById(R.id.button_viewactivity)
val Fragment.textview_deliverytime: android.widget.TextView get() = requireView().findViewById(R.id.textview_deliverytime)
val Fragment.textview_note: android.widget.TextView get() = requireView().findViewById(R.id.textview_note)
val Fragment.textview_requestedamount: android.widget.TextView get() = requireView().findViewById(R.id.textview_requestedamount)
val Fragment.textview_senderinitials: android.widget.TextView get() = requireView().findViewById(R.id.textview_senderinitials)
val Fragment.textview_sendername: android.widget.TextView get() = requireView().findViewById(R.id.textview_sendername)
