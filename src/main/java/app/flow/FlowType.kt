package app.flow

/** Where the debit card order flow was started from: the global task list or an account's overview tasks. */
enum class FlowType {
    GLOBAL_TASKS,
    ACCOUNT_OVERVIEW_TASKS
}
