/*
 * Saves one boolean flag under the key ZELLE_INTERRUPTER in the SecurePreferences store obtained
 * from the given context, writing it with apply().
 */
package app.zelle.core

import android.content.Context
import com.dralevan.MobileBanking.utilities.SecurePreferences

object ZelleInterrupterPrefs {

    @JvmStatic
    fun setZelleInterrupter(context: Context, zelleInterrupter: Boolean) {
        val securePreferences =
            SecurePreferences.getInstance(context)
        val editor = securePreferences.edit()
        editor.putBoolean("ZELLE_INTERRUPTER", zelleInterrupter)
        editor.apply()
    }

}
