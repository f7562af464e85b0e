/*
 * Names progress states with numeric ids that are not consecutive; for example, SUBMIT is 3.
 */
package app.state

enum class ProgressState(
        var stateId: Int,
        var stateName: String
) {
    LOADING(0, "Loading"),
    REFRESH(1, "Refresh"),
    SUBMIT(3, "Submit"),
    CANCELLED_PROMPT(6, "Cancelled Prompt"),
    DOWNLOADING(7, "Downloading"),

    RESET(10, "Reset")
}
