package com.brabelia.mobilesdk.torvador

/// <summary>
/// State of a task
/// </summary>
enum class TaskState(val code: Int) {
    /**
     * NONE uses -1, so codes do not follow ordinal order.
     */
    NONE(-1),
    PENDING(0),
    IN_PROGRESS(1),
    ERROR(2),
    SUCCESS(3);

    companion object {
        /**
         * Returns null for an unmatched code.
         */
        fun fromCode(code: Int): TaskState? = values().firstOrNull { it.code == code }
    }
}
