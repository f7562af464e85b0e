package app.statustracker.detail

/**
 * The links of a status tracker detail ([TrackerDetailAdapter]) as its screen
 * ([StatusTrackerDetailFragment]) handles them.
 */
interface DetailViewListener {
    /** The "call us" link. */
    fun onCallUsClicked()

    /** The bank's phone number inside the cancel message: dials it. */
    fun onCallUs()

    fun onViewProfileClicked()

    fun onViewAllTrackedStatuses()
}
