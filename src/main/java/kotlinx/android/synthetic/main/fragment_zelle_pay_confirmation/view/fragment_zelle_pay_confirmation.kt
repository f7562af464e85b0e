package kotlinx.android.synthetic.main.fragment_zelle_pay_confirmation.view

// Accessors for the views of layout fragment_zelle_pay_confirmation inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.button_sendmoney: android.widget.Button get() = findViewById(R.id.button_sendmoney)
val View.button_snapshot: android.widget.Button get() = findViewById(R.id.button_snapshot)
val View.button_viewactivity: android.widget.Button get() = findViewById(R.id.button_viewactivity)
val View.textview_deliverytime: android.widget.TextView get() = findViewById(R.id.textview_deliverytime)
val View.textview_note: android.widget.TextView get() = findViewById(R.id.textview_note)
val View.textview_requestedamount: android.widget.TextView get() = findViewById(R.id.textview_requestedamount)
val View.textview_senderinitials: android.widget.TextView get() = findViewById(R.id.textview_senderinitials)
val View.textview_sendername: android.widget.TextView get() = findViewById(R.id.textview_sendername)
