package kotlinx.android.synthetic.main.fragment_zelle_activity_request_details

// Accessors for the views of layout fragment_zelle_activity_request_details (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.button_cancelrequest: android.widget.Button get() = requireView().findViewById(R.id.button_cancelrequest)
val Fragment.recyclerview_requestdetails: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview_requestdetails)
