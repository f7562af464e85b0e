package indicator

import com.dralevan.MobileBanking.R
import java.util.HashMap

/**
 * Index n (0 to 9) matches the layout ids ending in n + 1; an index outside 0 to 9 gets null from
 * both maps.
 */
class SmartIndicatorMaps {

    companion object {
        /**
         * Mapping which tells which indicator views exist and have what ids;
         * first argument of the [Pair] is the indicator image view id,
         * and second argument is the indicator text view
         */
        private val indicatorViews: HashMap<Int, Pair<Int, Int>> = hashMapOf(
            0 to Pair(first = R.id.smart_indicator_1, second = R.id.smart_indicator_label_1),
            1 to Pair(first = R.id.smart_indicator_2, second = R.id.smart_indicator_label_2),
            2 to Pair(first = R.id.smart_indicator_3, second = R.id.smart_indicator_label_3),
            3 to Pair(first = R.id.smart_indicator_4, second = R.id.smart_indicator_label_4),
            4 to Pair(first = R.id.smart_indicator_5, second = R.id.smart_indicator_label_5),
            5 to Pair(first = R.id.smart_indicator_6, second = R.id.smart_indicator_label_6),
            6 to Pair(first = R.id.smart_indicator_7, second = R.id.smart_indicator_label_7),
            7 to Pair(first = R.id.smart_indicator_8, second = R.id.smart_indicator_label_8),
            8 to Pair(first = R.id.smart_indicator_9, second = R.id.smart_indicator_label_9),
            9 to Pair(first = R.id.smart_indicator_10, second = R.id.smart_indicator_label_10)
        )

        /**
         * Mapping which tells which colors indicators have; so indicator ids are mapped with attr color ids
         */
        private val indicatorColors: HashMap<Int, Int> = hashMapOf(
            0 to com.dralevan.R.attr.tr_color_indicator_1,
            1 to com.dralevan.R.attr.tr_color_indicator_2,
            2 to com.dralevan.R.attr.tr_color_indicator_3,
            3 to com.dralevan.R.attr.tr_color_indicator_4,
            4 to com.dralevan.R.attr.tr_color_indicator_5,
            5 to com.dralevan.R.attr.tr_color_indicator_6,
            6 to com.dralevan.R.attr.tr_color_indicator_7,
            7 to com.dralevan.R.attr.tr_color_indicator_8,
            8 to com.dralevan.R.attr.tr_color_indicator_9,
            9 to com.dralevan.R.attr.tr_color_indicator_10
        )

        /**
         * Returns the shared mutable map itself, so a caller's put or remove changes it for every
         * later caller.
         */
        fun getIndicatorViews(): HashMap<Int, Pair<Int, Int>> = indicatorViews

        /**
         * Returns the shared map itself; keys 0 to 9 line up with the keys of the views map, so
         * one index picks a view pair and its color.
         */
        fun getIndicatorColors(): HashMap<Int, Int> = indicatorColors
    }
}
