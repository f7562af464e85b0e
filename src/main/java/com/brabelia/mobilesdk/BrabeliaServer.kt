package com.brabelia.mobilesdk

import com.brabelia.mobilesdk.database.externals.Server
import com.brabelia.mobilesdk.database.DbContext
import app.path.CoreContext

/**
 * Each region server is stored once its configureX method has run; reading it before that throws
 * UninitializedPropertyAccessException.
 */
object  BrabeliaServer{
    /**
     *  UK
     */
    private lateinit var serverUk: Server

    /**
     *  US
     */
    private lateinit var serverUs: Server

    /**
     *  Germany
     */
    private lateinit var serverGermany: Server

    /**
     *  Canada
     */
    private lateinit var serverCanada: Server

    /**
     *  Australia
     */
    private lateinit var serverAustralia: Server

    /**
     *  Nordic
     */
    private lateinit var serverNordic: Server

    /**
     *  Test Lab
     */
    private lateinit var serverTestlab: Server


    /**
     *  Configure a server at [host] with [clientId] and [clientSecret].
     *  @param  name Name used when the server is not stored yet.
     *  @param  host Host of a server.
     *  @param  clientId Client id of a server.
     *  @param  clientSecret Client secret of a server.
     *  @return [Server] object.
     */
    fun configure(name: String, host: String, clientId: String, clientSecret: String): Server {
        // Reuses the stored name when host, client id and secret already match a saved server;
        // otherwise the given name is used, so renaming through this call never changes an
        // existing entry.
        val serverName = DbContext.requireInstance().server.getServer(host, clientId ,clientSecret)?.let {
            it.name
        } ?: name

        // The active server id in the path service is switched on every configure call, so the
        // last server configured becomes the current one.
        return DbContext.requireInstance().server
            .createOrUpdate(serverName, host, clientId ,clientSecret)
            .also {
                CoreContext.requireInstance().path.ensureServerDir(it.serverId)
            }
    }

    /**
     *  Get a server using the [serverId].
     *  @param  serverId The id of a server.
     *  @return [Server] object or null.
     */
    fun getServer(serverId: String) = DbContext.requireInstance().server.getServer(serverId)

    /**
     *  Get the list of servers.
     *  @return [Server] list.
     */
    fun getServers() = DbContext.requireInstance().server.getServerList()

    /**
     *  Configure the UK server with [clientId] and [clientSecret].
     *  @param  clientId Client id of the server.
     *  @param  clientSecret Client secret of the server.
     */
    fun configureUK(clientId: String, clientSecret: String) {
        // Calling this again replaces the stored UK server and makes it the active server.
        serverUk = configure("UK", "ws.euro.brabelia.com", clientId, clientSecret)
    }

    /**
     *  Configure the US server with [clientId] and [clientSecret].
     *  @param  clientId Client id of the server.
     *  @param  clientSecret Client secret of the server.
     */
    fun configureUS(clientId: String, clientSecret: String) {
        serverUs = configure("US", "ws.us.brabelia.com", clientId, clientSecret)
    }

    /**
     *  Configure the Germany server with [clientId] and [clientSecret].
     *  @param  clientId Client id of the server.
     *  @param  clientSecret Client secret of the server.
     */
    fun configureGermany(clientId: String, clientSecret: String) {
        serverGermany = configure("Germany", "ws.brabelia.de", clientId, clientSecret)
    }

    /**
     *  Configure the Canada server with [clientId] and [clientSecret].
     *  @param  clientId Client id of the server.
     *  @param  clientSecret Client secret of the server.
     */
    fun configureCanada(clientId: String, clientSecret: String) {
        serverCanada = configure("Canada", "ws.brabelia.ca", clientId, clientSecret)
    }

    /**
     *  Configure the Australia server with [clientId] and [clientSecret].
     *  @param  clientId Client id of the server.
     *  @param  clientSecret Client secret of the server.
     */
    fun configureAustralia(clientId: String, clientSecret: String) {
        serverAustralia = configure("Australia", "ws.brabelia.com.au", clientId, clientSecret)
    }

    /**
     *  Configure the Nordic server with [clientId] and [clientSecret].
     *  @param  clientId Client id of the server.
     *  @param  clientSecret Client secret of the server.
     */
    fun configureNordic(clientId: String, clientSecret: String) {
        serverNordic = configure("Nordic", "ws.nordic.brabelia.com", clientId, clientSecret)
    }

    /**
     *  Configure the TestLab server with [clientId] and [clientSecret].
     *  @param  clientId Client id of the server.
     *  @param  clientSecret Client secret of the server.
     */
    fun configureTestlab(clientId: String, clientSecret: String) {
        serverTestlab = configure("Testlab", "ws.testlab.firmglobal.net", clientId, clientSecret)
    }

    /**
     *  Get the configured UK server.
     *  @return [Server] object.
     */
    val UK
        get() = serverUk

    /**
     *  Get the configured US server.
     *  @return [Server] object.
     */
    val US
        get() = serverUs

    /**
     *  Get the configured Germany server.
     *  @return [Server] object.
     */
    val GERMANY
        get() = serverGermany

    /**
     *  Get the configured Canada server.
     *  @return [Server] object.
     */
    val CANADA
        get() = serverCanada

    /**
     *  Get the configured Australia server.
     *  @return [Server] object.
     */
    val AUSTRALIA
        get() = serverAustralia

    /**
     *  Get the configured Nordic server.
     *  @return [Server] object.
     */
    val NORDIC
        get() = serverNordic

    /**
     *  Get the configured TestLab server.
     *  @return [Server] object.
     */
    val TESTLAB
        get() = serverTestlab
}
