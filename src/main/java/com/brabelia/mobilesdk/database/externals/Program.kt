/*
 * Plain record of a stored program: its keys, started flag and published version.
 */
package com.brabelia.mobilesdk.database.externals

class Program (
    val serverId: String,
    val programKey: String,
    val started: Boolean,
    val publishedVersion: Long
)
