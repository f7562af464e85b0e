package app.insights.teaser

import io.reactivex.functions.Function

// Sorts by position, then by amount in descending order
val sorter: Function<List<TeaserModel>, List<TeaserModel>> = Function { list -> sortTeasers(list) }

/**
 * Lower position comes first; ties put the larger amount first. Example: amounts 5.0 and 10.0 at
 * the same position sort 10.0, then 5.0.
 */
private fun sortTeasers(list: List<TeaserModel>): List<TeaserModel> {
    val comparator = compareBy<TeaserModel>(
        { it.position },
        { -(it.amount!!) }
    )
    return list.sortedWith(comparator)
}
