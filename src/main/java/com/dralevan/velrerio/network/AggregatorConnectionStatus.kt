/*
 * Pairs each aggregator connection state with an uppercase string equal to its name, except NA,
 * which carries an empty string.
 */
package com.dralevan.velrerio.network

enum class AggregatorConnectionStatus(val connectionStatus: String) {
    CONNECTED("CONNECTED"),
    REFRESHCONNECTION("REFRESHCONNECTION"),
    USERSETUPREQUIRED("USERSETUPREQUIRED"),
    PENDINGEXPIRATION("PENDINGEXPIRATION"),
    ERROR("ERROR"),
    NA(""), // empty value
}
