/*
 * Lists the screens of the round-up flow, each with a numeric id and a name, and looks a screen up
 * by that id.
 */
package booster.zalvenix

import java.util.HashMap

enum class ZalveNixScreen(
    var fragmentId: Int,
    var fragmentName: String
) {
    MANAGE(0, "ManageRoundUp"),
    ADD(1, "AddRoundUp"),
    ADD_CHECKING(2, "AddChecking"),
    ADD_CREDITCARD(3, "AddCreditCard"),
    CONFIRM_CREATION(4, "ConfirmRoundUp"),
    HOW_THEY_WORK(5, "HowZalveNixWork"),
    DETAILS(6, "DetailsZalveNix"),
    EDIT(7, "EditZalveNix"),
    MONTHLY_TRANSACTIONS(8, "MonthlyTransactions"),
    DAILY_TRANSACTIONS(9, "DailyTransactions");

    companion object {

        private val TAG = ZalveNixScreen::class.java.simpleName

        private val valuesMap = HashMap<Int, ZalveNixScreen>()

        /**
         * Builds the id lookup once when the companion loads; ids 0 to 9 are unique, so no entry
         * overwrites another.
         */
        init {
            values().forEach {
                valuesMap[it.fragmentId] = it
            }
        }


        /**
         * Fetch a [ZalveNixScreen] by its [id].
         */
        fun fromId(id: Int): ZalveNixScreen? {
            // An id with no screen, such as 10, returns null.
            return valuesMap[id]
        }

    }
}
