/*
 * Builds the navigation directions used by the wealth screens. Each private action class pairs a
 * fixed action id with a Bundle holding its single argument under a fixed key. Equality and
 * hashing depend only on that argument, so two directions built from the same value compare equal.
 * The public factory functions return plain NavDirections and keep the classes hidden.
 * Destinations that need no argument use ActionOnlyNavDirections.
 */
package wealth.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dralevan.wealth.R
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType
import java.io.Serializable

internal object WealthNavDirections {

    /**
     * The action id is fixed per class, so equals only needs to compare the class and accountId.
     */
    private class OpenPositionsDetailAction(private val accountId: String) : NavDirections {
        override val actionId: Int = R.id.openPositionsDetailFragment

        /**
         * A new Bundle is built on every read, so changes a caller makes to one returned bundle
         * never reach later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The key string must match the argument name declared for the destination. A
                // mismatch leaves the destination without the value.
                putString("accountId", accountId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPositionsDetailAction) return false
            if (accountId != other.accountId) return false
            return true
        }

        override fun hashCode(): Int {
            return accountId.hashCode()
        }

        override fun toString(): String {
            return "OpenPositionsDetailFragment(accountId=$accountId)"
        }
    }

    fun openPositionsDetail(accountId: String): NavDirections = OpenPositionsDetailAction(accountId)

    /**
     * Has the same shape as OpenPositionsDetailAction but a different action id. The two never
     * compare equal, because equals also checks the class.
     */
    private class OpenTransactionsDetailAction(private val accountId: String) : NavDirections {
        override val actionId: Int = R.id.openTransactionsDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accountId", accountId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenTransactionsDetailAction) return false
            if (accountId != other.accountId) return false
            return true
        }

        override fun hashCode(): Int {
            return accountId.hashCode()
        }

        override fun toString(): String {
            return "OpenTransactionsDetailFragment(accountId=$accountId)"
        }
    }

    fun openTransactionsDetail(accountId: String): NavDirections = OpenTransactionsDetailAction(accountId)

    /**
     * The account number may be null, and putString then stores a null value under the key.
     */
    private class OpenPerformanceDetailAction(private val accountNumber: String?) : NavDirections {
        override val actionId: Int = R.id.openPerformanceDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accountNumber", accountNumber)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPerformanceDetailAction) return false
            if (accountNumber != other.accountNumber) return false
            return true
        }

        override fun hashCode(): Int {
            // A null account number hashes to 0, consistent with equals treating two null numbers
            // as equal.
            return accountNumber?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OpenPerformanceDetailFragment(accountNumber=$accountNumber)"
        }
    }

    fun openPerformanceDetail(accountNumber: String?): NavDirections = OpenPerformanceDetailAction(accountNumber)

    /**
     * Shares its action id with accountDetailDefault, which navigates to the same action without
     * any account number.
     */
    private class OpenAccountDetailAction(private val accountNumber: String) : NavDirections {
        override val actionId: Int = R.id.openAccountDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accountNumber", accountNumber)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountDetailAction) return false
            if (accountNumber != other.accountNumber) return false
            return true
        }

        override fun hashCode(): Int {
            return accountNumber.hashCode()
        }

        override fun toString(): String {
            return "OpenAccountDetailFragment(accountNumber=$accountNumber)"
        }
    }

    fun openAccountDetail(accountNumber: String): NavDirections = OpenAccountDetailAction(accountNumber)

    /**
     * The factory appears before its class; declaration order inside the object does not matter
     * here.
     */
    fun openAccountOverview(accountNumber: String): NavDirections = OpenAccountOverviewAction(accountNumber)

    private class OpenAccountOverviewAction(private val accountNumber: String) : NavDirections {
        override val actionId: Int = R.id.openAccountOverviewFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accountNumber", accountNumber)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountOverviewAction) return false
            if (accountNumber != other.accountNumber) return false
            return true
        }

        override fun hashCode(): Int {
            return accountNumber.hashCode()
        }

        override fun toString(): String {
            return "OpenAccountOverviewFragment(accountNumber=$accountNumber)"
        }
    }

    fun openOverview(): NavDirections = ActionOnlyNavDirections(R.id.openOverviewFragment)

    /**
     * Unlike the other actions, this one carries an object argument rather than a String.
     */
    private class NetworthCategoryDetailAction(private val networthTypeGroup: NetWorthGroupType) : NavDirections {
        override val actionId: Int = R.id.opeNnetworthCategoryDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // This is a runtime check on the class. Parcelable wins if both interfaces apply,
                // and since a Kotlin enum is always Serializable, only a type that is neither
                // reaches the exception.
                if (Parcelable::class.java.isAssignableFrom(NetWorthGroupType::class.java)){
                    putParcelable("networth_type_group", this@NetworthCategoryDetailAction.networthTypeGroup as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(NetWorthGroupType::class.java)){
                    putSerializable("networth_type_group", this@NetworthCategoryDetailAction.networthTypeGroup as Serializable)
                }
                else{
                    // The exception is thrown when arguments is read, not when the action is
                    // constructed.
                    throw UnsupportedOperationException(NetWorthGroupType::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworthCategoryDetailAction) return false
            if (networthTypeGroup != other.networthTypeGroup) return false
            return true
        }

        override fun hashCode(): Int {
            return networthTypeGroup.hashCode()
        }

        override fun toString(): String {
            return "OpeNnetworthCategoryDetailFragment(networthTypeGroup=$networthTypeGroup)"
        }
    }

    fun networthCategoryDetail(networthTypeGroup: NetWorthGroupType): NavDirections = NetworthCategoryDetailAction(networthTypeGroup)

    fun openDocumentReviewWebView(allyExtraWebUrl: String): NavDirections = OpenDocumentReviewWebViewAction(allyExtraWebUrl)

    private class OpenDocumentReviewWebViewAction(private val allyExtraWebUrl: String) : NavDirections {
        override val actionId: Int = R.id.openDocumentReviewWebViewFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key is the dotted name exactly as written, and the destination must declare
                // an argument with that same name.
                putString("ally.extra.webUrl", allyExtraWebUrl)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenDocumentReviewWebViewAction) return false
            if (allyExtraWebUrl != other.allyExtraWebUrl) return false
            return true
        }

        override fun hashCode(): Int {
            return allyExtraWebUrl.hashCode()
        }

        override fun toString(): String {
            return "OpenDocumentReviewWebViewFragment(allyExtraWebUrl=$allyExtraWebUrl)"
        }
    }

    /**
     * ActionOnlyNavDirections returns an empty argument Bundle, so these destinations receive only
     * the action id.
     */
    fun openNetworthDetail(): NavDirections = ActionOnlyNavDirections(R.id.openNetworthDetailFragment)

    fun openAllocationDetail(): NavDirections = ActionOnlyNavDirections(R.id.openAllocationDetailFragment)

    fun accountDetailDefault(): NavDirections = ActionOnlyNavDirections(R.id.openAccountDetailFragment)

    fun openOverviewAccountDetail(): NavDirections = ActionOnlyNavDirections(R.id.openOverviewAccountDetailFragment)

}
