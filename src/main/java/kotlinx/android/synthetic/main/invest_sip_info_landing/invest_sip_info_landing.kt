package kotlinx.android.synthetic.main.invest_sip_info_landing

// Accessors for the views of layout invest_sip_info_landing (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.sip_consent_button: android.widget.Button get() = requireView().findViewById(R.id.sip_consent_button)
