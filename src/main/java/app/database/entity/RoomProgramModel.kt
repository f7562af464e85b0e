/*
 * Tracks a program key with a mutable started flag and published version.
 */
package app.database.entity

data class ProgramModel(val programKey: String,
                            var started: Boolean,
                            var publishedVersion: Long)
