/*
 * Server record access: list all, or find one by id, by client id, secret and host, or by name;
 * also insert, update and _deleteAll.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.ServerModel

interface RoomServerDao {
    fun get(): List<ServerModel>

    fun get(serverId: String): ServerModel?

    fun getBySecret(clientId: String, clientSecret: String, host: String): ServerModel?

    fun getByName(name: String): ServerModel?

    fun insert(server: ServerModel)

    fun update(server: ServerModel)

    fun _deleteAll()
}
