package app.ui.view

import android.content.Context

/**
 * Dividers for the rows of the given view types (app/review/ZelleLimitsFragment: its title and
 * data rows), as [DividerItemDecoration] draws them.
 */
class ItemTypeDividerDecoration(context: Context?, vararg viewTypes: Int) : DividerItemDecoration(context, viewTypes)
