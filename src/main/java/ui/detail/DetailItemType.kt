package ui.detail

/** The kinds of rows of a detail list; [value] is the row's view type in its adapter. */
enum class DetailItemType(val value: Int) {
    HEADER(0),
    ITEM(1),
    FOOTER(2),
    INFO(3),
    TIMELINE(4),
}
