/*
 * Holds a server id with mutable name, host and client credentials.
 */
package app.database.entity

data class ServerModel(val serverId: String, var name: String, var host: String, var clientId: String, var clientSecret: String)
