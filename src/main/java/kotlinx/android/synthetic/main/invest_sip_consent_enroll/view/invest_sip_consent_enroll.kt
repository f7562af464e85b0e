package kotlinx.android.synthetic.main.invest_sip_consent_enroll.view

// Accessors for the views of layout invest_sip_consent_enroll inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.sip_enroll_consent_disclosure: android.widget.TextView get() = findViewById(R.id.sip_enroll_consent_disclosure)
val View.sip_enroll_consent_accounts_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.sip_enroll_consent_accounts_list)
val View.sip_enroll_submit_button: android.widget.Button get() = findViewById(R.id.sip_enroll_submit_button)
