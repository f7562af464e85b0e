/*
 * Keeps server records (name, host, client id and client secret), with every method running
 * through runInCoreTransaction and mapping stored ServerModel rows to Server values. Servers are
 * matched by name when saved. They are read back by id, by host plus credentials, or as a full
 * list.
 */
package app.database.room

import app.database.RoomDatabaseProvider
import app.database.entity.ServerModel
import com.brabelia.mobilesdk.database.domain.ServerDb
import com.brabelia.mobilesdk.database.externals.Server
import java.util.UUID

internal class RoomServerDb(
    roomProvider: RoomDatabaseProvider
) : CoreTransactions(roomProvider), ServerDb {

    /**
     * An existing server with the same name is updated in place and keeps its serverId; otherwise
     * a new row gets a random UUID string as its id. Either way the returned Server mirrors the
     * stored values.
     */
    override fun createOrUpdate(name: String, host: String, clientId: String, clientSecret: String): Server {
        return runInCoreTransaction { database ->
            val servers = database.getServerDao()
            val server = servers.getByName(name)
            if (server != null) {
                server.name = name
                server.host = host
                server.clientId = clientId
                server.clientSecret = clientSecret
                servers.update(server)
                return@runInCoreTransaction Server(server.serverId, server.name, server.host, server.clientId, server.clientSecret)
            }

            val serverId = UUID.randomUUID().toString()
            val newServer = ServerModel(serverId, name, host, clientId, clientSecret)
            servers.insert(newServer)
            Server(newServer.serverId, newServer.name, newServer.host, newServer.clientId, newServer.clientSecret)
        }
    }

    override fun getServer(serverId: String): Server? {
        return runInCoreTransaction { database ->
            database.getServerDao().get(serverId)?.let { s ->
                Server(s.serverId, s.name, s.host, s.clientId, s.clientSecret)
            }
        }
    }

    /**
     * Matches on host, clientId and clientSecret together, and returns null when the DAO finds no
     * row.
     */
    override fun getServer(host: String, clientId: String, clientSecret: String): Server? {
        return runInCoreTransaction { database ->
            database.getServerDao().getBySecret(clientId = clientId, clientSecret = clientSecret, host = host)?.let { s ->
                Server(s.serverId, s.name, s.host, s.clientId, s.clientSecret)
            }
        }
    }

    override fun getServerList(): List<Server> {
        return runInCoreTransaction { database ->
            database.getServerDao().get().map { s ->
                Server(s.serverId, s.name, s.host, s.clientId, s.clientSecret)
            }
        }
    }
}
