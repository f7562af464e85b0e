package app.account

import androidx.annotation.StringRes
import com.dralevan.wealth.R

/**
 * Type of account: assets or liabilities, each with a label and an index.
 */
enum class AccountType2(
  @StringRes val labelResource: Int,
  var index: Int
) {
  ASSETS(R.string.assets,0),
  LIABILITIES(R.string.liabilities,1);

  companion object {
    fun findByIndex(index: Int): AccountType2 {
      // Throws NoSuchElementException when no entry has this index.
      return values().first { it.index == index }
    }
  }
}
