package di

import android.content.Context
import android.content.Intent

/** Makes the intent that opens a debit-card screen needing no key (the list of cards). */
interface PresenterFactory {
    fun getIntent(context: Context): Intent
}
