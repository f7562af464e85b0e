/*
 * Response storage access over three record kinds: responses, response controls and respondent
 * values. Each kind has a list read and a single-record insert, and each is deleted in bulk from a
 * list of guid strings.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.ImmutableKeyValueModel
import app.database.entity.KeyValueModel
import app.database.entity.ReadOnlyKeyValueModel

internal interface RoomResponseDao {

    fun getResponse(): List<ReadOnlyKeyValueModel>

    fun getResponseControl(): List<ImmutableKeyValueModel>

    fun insertResponse(response: ReadOnlyKeyValueModel)

    fun insertResponseControl(responseControl: ImmutableKeyValueModel)

    fun deleteResponses(guid: List<String>)

    fun deleteResponseControls(guid: List<String>)

    fun getRespondentValue(): List<KeyValueModel>

    fun insertRespondentValue(respondentValue: KeyValueModel)

    fun deleteRespondentValue(guid: List<String>)
}
