/*
 * Returns the receiver's name lowercased with Locale.US rules, whatever the device locale.
 */
package app.analytics2

import network.client.ServerEnvironment
import java.util.Locale

internal fun ServerEnvironment.environmentName(): String = name.lowercase( Locale.US )
