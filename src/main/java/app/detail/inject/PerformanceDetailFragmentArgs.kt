/*
 * Reads the accountNumber navigation argument from a Bundle. The key must be present, but its
 * value may be null.
 */
package app.detail.inject

import android.os.Bundle
import androidx.navigation.NavArgs

data class PerformanceDetailFragmentArgs(
  val accountNumber: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PerformanceDetailFragmentArgs {
      bundle.setClassLoader(PerformanceDetailFragmentArgs::class.java.classLoader)
      val __key = "accountNumber"
      if (!bundle.containsKey(__key)) {
        throw IllegalArgumentException("Required argument \"accountNumber\" is missing and does not have an android:defaultValue")
      }
      // getString returns null when the key holds null, and that null is passed through unchanged.
      val accountNumber : String?
      accountNumber = bundle.getString("accountNumber")
      return PerformanceDetailFragmentArgs(accountNumber)
    }
  }
}
