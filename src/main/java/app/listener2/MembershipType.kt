/*
 * Lists the footer membership types by the string values they are matched on. find returns the
 * type whose value equals the input exactly, so "securities" gives INVESTMENT, and null, empty or
 * unmatched input gives UNKNOWN.
 */
package app.listener2

enum class MembershipType(val value: String){
    MEMBER_FDIC("memberFDIC"),
    MEMBER_FDIC_AND_EQUAL_HOUSING_LENDER("memberFDICAndEqualHousingLender"),
    INVESTMENT("securities"),
    UNKNOWN("");

    companion object {
        fun find(string: String?) : MembershipType {
            // short curcuit on invalid
            if(string == null || string.isEmpty()) {
                return MembershipType.UNKNOWN
            }
            // find some match
            for (member in MembershipType.values()) {
                if (member.value == string) {
                    return member
                }
            }
            // default when nothing matches
            return UNKNOWN
        }
    }
}
