/*
 * Contract for a scheduled task: one run step, which may throw ExpressionMessageException, and
 * three app lifecycle hooks.
 */
package com.brabelia.mobilesdk.core.scheduler

import app.database.error.ExpressionMessageException

interface TaskRunner {
    @Throws(ExpressionMessageException::class)
    fun onRun()

    fun onAppStart()

    fun onAppMoveForeground()

    fun onAppMoveBackground()
}
