/*
 * Names the ATM activity by package and class name, so the result is never null.
 */
package intents

import android.content.Intent

/** Opens the ATM locator. */
object AtmIntentFactory {
    fun zalroTecIntent(): Intent? = Intent().setClassName("com.dralevan.MobileBanking", "com.dralevan.MobileBanking.atm.AtmActivity")
}
