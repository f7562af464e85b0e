/*
 * Maps tab strings to Tab constants, falling back to PIGGY.
 */
package app.prospect2

enum class Tab(val value: String) {
    SWIPE_ARROW("swipeArrow"),
    ATM("atm"),
    HOME("home"),
    BUCKETS("buckets"),
    BOOSTERS("boosters"),
    PIGGY("piggy");

    companion object {
        fun fromValue(s: String?): Tab {
            // Null, empty and unmatched strings all give PIGGY; matching is case-sensitive, so
            // "atm" gives ATM but "ATM" gives PIGGY.
            if(s.isNullOrEmpty()) return PIGGY
            values().forEach {
                if(it.value == s) return it
            }
            return PIGGY
        }
    }
}
