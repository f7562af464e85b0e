/*
 * Carries the account id of the wealth transactions detail to and from a Bundle under the key
 * accountId. fromBundle rejects a bundle that lacks that key or holds null under it.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the wealth transactions detail: the account id it shows.
 */
data class TransactionsDetailArgs(
  val accountId: String
) : NavArgs {
  /**
   * Writes the one key that fromBundle reads, so a round trip gives back an equal args object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("accountId", this.accountId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TransactionsDetailArgs {
      bundle.setClassLoader(TransactionsDetailArgs::class.java.classLoader)
      if (!bundle.containsKey("accountId")) {
        throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
      }
      // A key that is present with a null value also throws, after passing the key check above.
      val accountId = bundle.getString("accountId")
        ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
      return TransactionsDetailArgs(accountId)
    }
  }
}
