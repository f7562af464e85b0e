package kotlinx.android.synthetic.main.invest_sip_consent_enroll

// Accessors for the views of layout invest_sip_consent_enroll (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.sip_enroll_consent_disclosure: android.widget.TextView get() = requireView().findViewById(R.id.sip_enroll_consent_disclosure)
val Fragment.sip_enroll_consent_accounts_list: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.sip_enroll_consent_accounts_list)
val Fragment.sip_enroll_submit_button: android.widget.Button get() = requireView().findViewById(R.id.sip_enroll_submit_button)
