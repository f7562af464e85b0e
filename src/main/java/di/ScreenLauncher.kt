package di

import android.content.Context
import android.content.Intent

/** Makes the intent that opens a debit-card screen for one key (a card's details for its CardKey). */
interface ScreenLauncher<T> {
    fun getIntent(context: Context, key: T): Intent
}
