/*
 * Models the three row kinds of the call-us list. Each row reports an ItemType whose integer value
 * lets the adapter and the divider tell the rows apart.
 */
package app.callus

import app.ui.recycler.ListItem2

sealed interface CallUsItem : ListItem2 {
    data class CallUsSectionHeading(val title: String, val description: String) : CallUsItem {
        override val type = ItemType.SECTION_HEADING
    }

    data class CallUsSubHeader(val title: String) : CallUsItem {
        override val type = ItemType.SUB_HEADER
    }

    data class CallUsPhoneNumber(val contactNumber: String, val openingHours: String, val waitTime: String) : CallUsItem {
        override val type = ItemType.PHONE_NUMBER
    }

    /**
     * The values 0, 1 and 2 must stay distinct, because rows are grouped by them.
     */
    enum class ItemType(override val value: Int) : ListItem2.Type {
        PHONE_NUMBER(0),
        SUB_HEADER(1),
        SECTION_HEADING(2)
    }
}
