/*
 * Records an upload's status, retry count, last and next upload times, and a deleted flag.
 */
package app.database.entity

import java.util.Date

class UploadRecordModel(val guid: String, val sid: String, var status: String, var uploadStatus: Int, var lastUploadTime: Date, var nextUploadTime: Date, var uploadRetry: Int, var deleted: Boolean)
