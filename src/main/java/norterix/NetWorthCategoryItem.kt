package norterix

import androidx.annotation.ColorRes
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType

/**
 * [NetWorthCategoryItem] is a UI model used to display a net worth category
 *
 *
 * @param groupType Type of the [NetWorthGroupType]
 * @param title  Title display to the UI for a particular category
 * @param categoryBalance Total balance of a particular category
 * @param description Description for a particular group
 * @param colorRes color Resource specific to each category
 */
data class NetWorthCategoryItem(
    val groupType: NetWorthGroupType,
    val title: String,
    val categoryBalance: String,
    val description: String,
    @ColorRes val colorRes: Int
)
