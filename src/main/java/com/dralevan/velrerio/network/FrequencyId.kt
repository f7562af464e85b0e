/*
 * Numbers each recurring schedule from 1 (weekly) to 12 (yearly), and byValue turns such a number
 * back into its constant.
 */
package com.dralevan.velrerio.network

enum class FrequencyId(val value: Int) {
    WEEKLY(1),
    EVERY_2_WEEKS(2),
    EVERY_15_DAYS(3),
    EVERY_4_WEEKS(4),
    MONTHLY(5),
    FIRST_BUSINESS_DAY_OF_EVERY_MONTH(6),
    LAST_BUSINESS_DAY_OF_EVERY_MONTH(7),
    EVERY_2_MONTHS(8),
    EVERY_3_MONTHS(9),
    EVERY_4_MONTHS(10),
    EVERY_6_MONTHS(11),
    YEARLY(12);

    companion object {
        /**
         * Scans every constant for one whose value equals the number; 5 gives MONTHLY, while null
         * or an unmatched number such as 0 or 13 gives null.
         */
        fun byValue(value: Int?): FrequencyId? {
            for (frequencyId in values()) {
                if (value != null) {
                    if (frequencyId.value == value) {
                        return frequencyId
                    }
                }
            }
            return null
        }
    }
}
