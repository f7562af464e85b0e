/*
 * Fragment-side accessors for the invoice layout's sixteen views. Every read calls requireView(),
 * so it works only between the creation and the destruction of the fragment's view and otherwise
 * throws IllegalStateException. Each read then runs a fresh findViewById with no cached result, so
 * code that touches a view many times in a loop pays for the lookup each time.
 */
package kotlinx.android.synthetic.main.fragment_zelle_activity_invoice

// Accessors for the views of layout fragment_zelle_activity_invoice (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

/**
 * The declared type is the cast applied to the found view; if the layout gives this id another
 * widget class, access fails with ClassCastException.
 */
val Fragment.button_cancel_invoice: android.widget.Button get() = requireView().findViewById(R.id.button_cancel_invoice)
val Fragment.button_pay_invoice: android.widget.Button get() = requireView().findViewById(R.id.button_pay_invoice)
/**
 * The two inputs are EditText, so callers can read and listen to their text, while the tv_
 * properties are plain TextView.
 */
val Fragment.ev_editText_amount_value: android.widget.EditText get() = requireView().findViewById(R.id.ev_editText_amount_value)
val Fragment.ev_reason_text: android.widget.EditText get() = requireView().findViewById(R.id.ev_reason_text)
val Fragment.layout_account_label: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_account_label)
val Fragment.progress_bar: android.widget.ProgressBar get() = requireView().findViewById(R.id.progress_bar)
val Fragment.tv_account_balance: android.widget.TextView get() = requireView().findViewById(R.id.tv_account_balance)
val Fragment.tv_account_nickname: android.widget.TextView get() = requireView().findViewById(R.id.tv_account_nickname)
val Fragment.tv_account_overbalance: android.widget.TextView get() = requireView().findViewById(R.id.tv_account_overbalance)
val Fragment.tv_auth_text: android.widget.TextView get() = requireView().findViewById(R.id.tv_auth_text)
val Fragment.tv_character_remaining: android.widget.TextView get() = requireView().findViewById(R.id.tv_character_remaining)
val Fragment.tv_invisibleTextView: android.widget.TextView get() = requireView().findViewById(R.id.tv_invisibleTextView)
val Fragment.tv_request_header: android.widget.TextView get() = requireView().findViewById(R.id.tv_request_header)
val Fragment.tv_request_speed: android.widget.TextView get() = requireView().findViewById(R.id.tv_request_speed)
val Fragment.tv_request_token: android.widget.TextView get() = requireView().findViewById(R.id.tv_request_token)
val Fragment.tv_request_token_date: android.widget.TextView get() = requireView().findViewById(R.id.tv_request_token_date)
