package kotlinx.android.synthetic.main.invest_sip_info_landing.view

// Accessors for the views of layout invest_sip_info_landing inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.sip_consent_button: android.widget.Button get() = findViewById(R.id.sip_consent_button)
