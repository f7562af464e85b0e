/*
 * Value holder for application and device identifiers; every field defaults to an empty string, so
 * it can be built without arguments.
 */
package app.session2

data class ApplicationData(val applicationId: String = "",
                                    val applicationName: String = "",
                                    val applicationVersion: String = "",
                                    val javaScriptData: String = "",
                                    val simId: String = "",
                                    val hardwareId: String = "")
