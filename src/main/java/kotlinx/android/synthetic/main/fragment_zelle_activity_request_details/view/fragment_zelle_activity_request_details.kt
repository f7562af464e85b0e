package kotlinx.android.synthetic.main.fragment_zelle_activity_request_details.view

// Accessors for the views of layout fragment_zelle_activity_request_details inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.button_cancelrequest: android.widget.Button get() = findViewById(R.id.button_cancelrequest)
val View.recyclerview_requestdetails: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_requestdetails)
