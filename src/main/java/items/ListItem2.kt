/*
 * The sealed ListItem2 hierarchy models the rows of a list: each subclass holds the data for one
 * kind of row and reports a numeric itemType taken from the nested ItemType enum. Every subclass
 * that has fields overrides equals, hashCode and toString by hand, so two instances built from the
 * same values compare equal and hash alike, as data classes would. The two rows without data are
 * singleton objects, so identity equality covers them. Because the class is sealed, a when over
 * ListItem2 can be exhaustive.
 */
package items

import app.ui.recycler.ListItem2 as RecyclerItem

sealed class ListItem2 : RecyclerItem {
    /**
     * The values run 0 through 8 with no repeats, and each subclass below returns a different
     * entry's value, so the number alone tells which row kind an item is.
     */
    enum class ItemType(var value: Int) {
        TITLE_ITEM(0),HEADER_ITEM(1),FOOTER_ITEM(2),ADDRESS_ITEM(3),ACCOUNT_ITEM(4),
        ACCOUNT_ELIGIBILITY_ITEM(5),IMAGE_ITEM(6), BUTTONS_ITEM(7), CONFIRMATION_ITEM(8)
    }

    class TitleItem(val title: String) : ListItem2() {
        /**
         * A getter rather than a stored field, so each call reads the enum entry's current value.
         */
        override val itemType: Int get() = ItemType.TITLE_ITEM.value

        /**
         * Checks identity first, then the exact type, then the title, so a TitleItem never equals
         * another row kind even when the texts match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TitleItem) return false
            if (title != other.title) return false
            return true
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun toString(): String {
            return "TitleItem(title=$title)"
        }
    }

    class HeaderItem2(val header: String) : ListItem2() {
        override val itemType: Int get() = ItemType.HEADER_ITEM.value

        /**
         * Only the header text decides equality, so two separately built headers with the same
         * text are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem2) return false
            if (header != other.header) return false
            return true
        }

        override fun hashCode(): Int {
            return header.hashCode()
        }

        override fun toString(): String {
            return "HeaderItem(header=$header)"
        }
    }

    /**
     * Has no data, so one shared instance is enough, and the default identity equals already
     * treats every reference to it as equal.
     */
    object FooterItem : ListItem2() {
        override val itemType: Int get() = ItemType.FOOTER_ITEM.value
    }

    class AddressItem(
        val address: String,
        val isEditable: Boolean,
    ) : ListItem2() {
        override val itemType: Int get() = ItemType.ADDRESS_ITEM.value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddressItem) return false
            // Both fields must match: the same address with a different isEditable flag is a
            // different item.
            if (address != other.address) return false
            if (isEditable != other.isEditable) return false
            return true
        }

        override fun hashCode(): Int {
            var result = address.hashCode()
            // The Boolean adds 1 or 0 after multiplying by 31; for example, an address hashing to
            // 10 gives 311 when editable and 310 when not.
            result = 31 * result + (if (isEditable) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "AddressItem(address=$address, isEditable=$isEditable)"
        }
    }

    class AccountItem(
        val accountName: String,
        val availableBalance: String?,
        val colorResourceId: Int,
        val isSelectable: Boolean,
        val displaySelectAccountHint: Boolean,
    ) : ListItem2() {
        override val itemType: Int get() = ItemType.ACCOUNT_ITEM.value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountItem) return false
            if (accountName != other.accountName) return false
            // The balance may be null; two nulls count as equal here, and null against any text
            // does not.
            if (availableBalance != other.availableBalance) return false
            if (colorResourceId != other.colorResourceId) return false
            if (isSelectable != other.isSelectable) return false
            if (displaySelectAccountHint != other.displaySelectAccountHint) return false
            return true
        }

        override fun hashCode(): Int {
            var result = accountName.hashCode()
            // A null balance adds 0 to the hash, matching equals, which treats two null balances
            // as equal.
            result = 31 * result + (availableBalance?.hashCode() ?: 0)
            // The resource id is added as its raw Int value, with no hashing step.
            result = 31 * result + colorResourceId
            result = 31 * result + (if (isSelectable) 1 else 0)
            result = 31 * result + (if (displaySelectAccountHint) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "AccountItem(accountName=$accountName, availableBalance=$availableBalance, colorResourceId=$colorResourceId" +
                    ", isSelectable=$isSelectable, displaySelectAccountHint=$displaySelectAccountHint)"
        }
    }

    class AccountsEligibilityItem(val isEnabled: Boolean) : ListItem2() {
        override val itemType: Int get() = ItemType.ACCOUNT_ELIGIBILITY_ITEM.value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountsEligibilityItem) return false
            if (isEnabled != other.isEnabled) return false
            return true
        }

        override fun hashCode(): Int {
            // Yields only 1 or 0; a ButtonsItem with the same flag hashes the same, but the type
            // check in equals still keeps the two apart.
            return if (isEnabled) 1 else 0
        }

        override fun toString(): String {
            return "AccountsEligibilityItem(isEnabled=$isEnabled)"
        }
    }

    class ImageItem(
        val frontImageId: Int,
        val backImageId: Int
    ) : ListItem2() {
        override val itemType: Int get() = ItemType.IMAGE_ITEM.value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageItem) return false
            if (frontImageId != other.frontImageId) return false
            if (backImageId != other.backImageId) return false
            return true
        }

        override fun hashCode(): Int {
            // Starts from the front id and folds in the back id, so ImageItem(2, 3) hashes to 31 *
            // 2 + 3 = 65, while ImageItem(3, 2) gives 95.
            var result = frontImageId
            result = 31 * result + backImageId
            return result
        }

        override fun toString(): String {
            return "ImageItem(frontImageId=$frontImageId, backImageId=$backImageId)"
        }
    }

    class ButtonsItem(val isEnabled: Boolean) : ListItem2() {
        override val itemType: Int get() = ItemType.BUTTONS_ITEM.value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ButtonsItem) return false
            if (isEnabled != other.isEnabled) return false
            return true
        }

        override fun hashCode(): Int {
            return if (isEnabled) 1 else 0
        }

        override fun toString(): String {
            return "ButtonsItem(isEnabled=$isEnabled)"
        }
    }

    /**
     * Like FooterItem, a singleton with no data whose default identity equality is enough.
     */
    object ConfirmationItem : ListItem2() {
        override val itemType: Int get() = ItemType.CONFIRMATION_ITEM.value
    }
}
