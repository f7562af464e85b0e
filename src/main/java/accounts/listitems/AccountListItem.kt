/*
 * Models the rows of an account list as a closed set of three kinds: a heading holding an integer,
 * an account paired with a flag about closed-account selection, and an error message. Each kind
 * reports a fixed ItemType. Each kind defines equals and hashCode from its own fields, so two
 * instances built with the same values compare equal even though they are plain classes rather
 * than data classes.
 */
package accounts.listitems

import com.dralevan.lib.bank.accounts.domain.model.Account

sealed class AccountListItem {
    /**
     * Each constant carries a fixed integer id (0, 1 or 2) alongside its ordinal.
     */
    enum class ItemType(val id: Int) {
        HEADING(0), ACCOUNT(1), ERROR(2)
    }

    abstract fun getType(): ItemType

    class HeadingItem(val header: Int) : AccountListItem() {
        override fun getType() = ItemType.HEADING

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeadingItem) return false

            if (header != other.header) return false

            return true
        }

        override fun hashCode(): Int {
            // The header value itself serves as the hash, which agrees with equals because equals
            // compares only header.
            return header
        }

        override fun toString(): String {
            return "TypeAccountHeading(header=$header)"
        }
    }

    class AccountItem(val account: Account, val allowClosedAccountForSelection: Boolean) : AccountListItem() {
        override fun getType() = ItemType.ACCOUNT

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountItem) return false

            if (account != other.account) return false
            if (allowClosedAccountForSelection != other.allowClosedAccountForSelection) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both fields with the usual multiplier of 31; for example, an account hash
            // of 10 with the flag set gives 31*10+1 = 311.
            var result = account.hashCode()
            result = 31 * result + if (allowClosedAccountForSelection) 1 else 0
            return result
        }

        override fun toString(): String {
            return "TypeAccount(account=$account, allowClosedAccountForSelection=$allowClosedAccountForSelection)"
        }
    }

    class ErrorItem(val errorMessage: String) : AccountListItem() {
        override fun getType(): ItemType = ItemType.ERROR

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorItem) return false

            if (errorMessage != other.errorMessage) return false

            return true
        }

        override fun hashCode(): Int = errorMessage.hashCode()

        override fun toString(): String = "TypeAccountError(errorMessage=$errorMessage)"
    }
}
