package kotlinx.android.synthetic.main.rtp_2fa_validate_otp.view

// Accessors for the views of layout rtp_2fa_validate_otp inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

val View.btn_rtp_two_factor_cancel: android.widget.Button get() = findViewById(R.id.btn_rtp_two_factor_cancel)
val View.btn_submit: android.widget.Button get() = findViewById(R.id.btn_submit)
val View.editText: android.widget.EditText get() = findViewById(R.id.editText)
val View.rtp_validate_code_info: android.widget.TextView get() = findViewById(R.id.rtp_validate_code_info)
val View.rtp_validate_code_resend: android.widget.TextView get() = findViewById(R.id.rtp_validate_code_resend)
val View.rtp_validate_token_contact: android.widget.TextView get() = findViewById(R.id.rtp_validate_token_contact)
