/*
 * Stored respondent: guid and sid, result status, upload state and times, retry count and deleted
 * flag.
 */
package com.brabelia.mobilesdk.database.externals

import com.brabelia.mobilesdk.torvador.ResultStatus
import com.brabelia.mobilesdk.torvador.TaskState
import java.util.Date

class SurveyRespondent (
    val guid: String,
    val sid: String,
    val status: ResultStatus,
    val uploadStatus: TaskState,
    val lastUploadTime: Date,
    val nextUploadTime:Date,
    val uploadRetry: Int,
    val deleted: Boolean
)
