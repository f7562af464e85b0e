/*
 * Stores server connections made of a name, a host and a client id and secret. createOrUpdate
 * returns the resulting Server, which can be found by id or by credentials.
 */
package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.Server

interface ServerDb {
    fun getServer(serverId: String): Server?
    /**
     * Nullable lookup by credentials, as the id lookup.
     */
    fun getServer(host: String, clientId: String, clientSecret: String): Server?
    fun getServerList(): List<Server>
    fun createOrUpdate(name: String, host: String, clientId: String, clientSecret: String): Server
}
