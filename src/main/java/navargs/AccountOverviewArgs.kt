/*
 * Carries the account number of the wealth account overview to and from a Bundle under the key
 * accountNumber. fromBundle accepts only a bundle that holds a non-null string under that key.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the wealth account overview: the account number it opens on.
 */
data class AccountOverviewArgs(
  val accountNumber: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("accountNumber", this.accountNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountOverviewArgs {
      bundle.setClassLoader(AccountOverviewArgs::class.java.classLoader)
      if (!bundle.containsKey("accountNumber")) {
        throw IllegalArgumentException("Required argument \"accountNumber\" is missing and does not have an android:defaultValue")
      }
      // A key that is present with a null value also throws. For example,
      // putString("accountNumber", null) passes the key check but fails here.
      val accountNumber = bundle.getString("accountNumber")
        ?: throw IllegalArgumentException("Argument \"accountNumber\" is marked as non-null but was passed a null value.")
      return AccountOverviewArgs(accountNumber)
    }
  }
}
