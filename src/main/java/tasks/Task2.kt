package tasks

import accounttype.AccountCategory
import android.content.Context
import androidx.annotation.DrawableRes
import com.dralevan.MobileBanking.R

/**
 * One task of the dashboard's task menu (a shortcut to a screen): its [id], [title], icon and
 * account [category]; [isTopTask] when the user keeps it among the top tasks, at [position].
 * Tasks sort by category, then position, then title.
 */
class Task2(
    val id: Int,
    val title: String,
    val category: AccountCategory,
    @DrawableRes val iconResId: Int,
    var position: Int = 0,
    var isTopTask: Boolean = false,
) : Comparable<Task2> {

    /** Whether the task is a top task (the same as [isTopTask]). */
    val isTop: Boolean
        get() = isTopTask

    /** The header of the task's category in the task lists. */
    fun getCategoryTitle(context: Context): String = context.getString(
        when (category) {
            AccountCategory.BANK -> R.string.header_task_bank_accounts
            AccountCategory.INVEST -> R.string.header_task_investments_accounts
            else -> R.string.header_task_all_accounts
        }
    )

    override fun compareTo(other: Task2): Int =
        compareValuesBy(this, other, { it.category.typeId }, { it.position }, { it.title })

    override fun equals(other: Any?): Boolean =
        other is Task2 && other.id == id && other.isTopTask == isTopTask && other.position == position

    override fun hashCode(): Int = id
}
