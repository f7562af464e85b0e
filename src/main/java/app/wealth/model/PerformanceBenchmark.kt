/*
 * Lists benchmarks with a numeric value code and label, where declaration order matches value;
 * fromValue throws NoSuchElementException for any code outside 0 to 3.
 */
package app.wealth.model

import com.dralevan.wealth.R

enum class PerformanceBenchmark(val value: Int, val labelResource: Int) {
    NONE(0, R.string.performance_none),
    S_AND_P_500(1, R.string.performance_s_and_p_500),
    T_BILL_INDEX(2, R.string.performance_t_bill_index),
    EAFE(3, R.string.performance_eafa);

    companion object {
        fun fromValue(value: Int): PerformanceBenchmark {
            return values().first { it.value == value }
        }
    }
}
