/*
 * Fragment accessors for the six views of this layout, valid only while the fragment has a view,
 * since requireView() throws otherwise; each read repeats the findViewById search.
 */
package kotlinx.android.synthetic.main.rtp_2fa_validate_otp

// Accessors for the views of layout rtp_2fa_validate_otp (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.btn_rtp_two_factor_cancel: android.widget.Button get() = requireView().findViewById(R.id.btn_rtp_two_factor_cancel)
val Fragment.btn_submit: android.widget.Button get() = requireView().findViewById(R.id.btn_submit)
/**
 * Property names equal the layout ids, so renaming an id in the layout means renaming the property
 * and every use of it.
 */
val Fragment.editText: android.widget.EditText get() = requireView().findViewById(R.id.editText)
val Fragment.rtp_validate_code_info: android.widget.TextView get() = requireView().findViewById(R.id.rtp_validate_code_info)
val Fragment.rtp_validate_code_resend: android.widget.TextView get() = requireView().findViewById(R.id.rtp_validate_code_resend)
val Fragment.rtp_validate_token_contact: android.widget.TextView get() = requireView().findViewById(R.id.rtp_validate_token_contact)
