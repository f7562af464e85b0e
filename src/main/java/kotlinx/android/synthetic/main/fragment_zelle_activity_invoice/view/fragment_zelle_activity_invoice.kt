/*
 * Same sixteen ids as the fragment accessors, but resolved with the receiver's own findViewById,
 * so they need no fragment and can be read on any view, such as a freshly inflated root before it
 * is attached. View.findViewById checks the receiver and then its descendants, so calling these on
 * a view outside this layout finds no match for ids it does not contain.
 */
package kotlinx.android.synthetic.main.fragment_zelle_activity_invoice.view

// Accessors for the views of layout fragment_zelle_activity_invoice inside a view (the Kotlin synthetic properties of the
// layout's .view package, which a file imports where it looks a view up inside another).

import android.view.View
import com.dralevan.MobileBanking.R

/**
 * Each read repeats the tree search; holding the result in a local avoids repeated lookups.
 */
val View.button_cancel_invoice: android.widget.Button get() = findViewById(R.id.button_cancel_invoice)
val View.button_pay_invoice: android.widget.Button get() = findViewById(R.id.button_pay_invoice)
val View.ev_editText_amount_value: android.widget.EditText get() = findViewById(R.id.ev_editText_amount_value)
val View.ev_reason_text: android.widget.EditText get() = findViewById(R.id.ev_reason_text)
val View.layout_account_label: android.widget.LinearLayout get() = findViewById(R.id.layout_account_label)
/**
 * A wrong widget class under an id shows up as ClassCastException at the read, not at inflation.
 */
val View.progress_bar: android.widget.ProgressBar get() = findViewById(R.id.progress_bar)
val View.tv_account_balance: android.widget.TextView get() = findViewById(R.id.tv_account_balance)
val View.tv_account_nickname: android.widget.TextView get() = findViewById(R.id.tv_account_nickname)
val View.tv_account_overbalance: android.widget.TextView get() = findViewById(R.id.tv_account_overbalance)
val View.tv_auth_text: android.widget.TextView get() = findViewById(R.id.tv_auth_text)
val View.tv_character_remaining: android.widget.TextView get() = findViewById(R.id.tv_character_remaining)
val View.tv_invisibleTextView: android.widget.TextView get() = findViewById(R.id.tv_invisibleTextView)
val View.tv_request_header: android.widget.TextView get() = findViewById(R.id.tv_request_header)
val View.tv_request_speed: android.widget.TextView get() = findViewById(R.id.tv_request_speed)
val View.tv_request_token: android.widget.TextView get() = findViewById(R.id.tv_request_token)
val View.tv_request_token_date: android.widget.TextView get() = findViewById(R.id.tv_request_token_date)
