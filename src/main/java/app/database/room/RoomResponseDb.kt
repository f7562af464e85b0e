/*
 * Reads and writes one respondent's custom data, respondent values, responses and response
 * controls, with every method passing its work as a block to runInResponseTransaction along with
 * the server id, survey id and respondent GUID. Reads turn DAO rows into string maps. The
 * respondent-value and response updates delete every given key and then insert one row per entry,
 * while custom data is only written through replace and is never deleted here.
 */
package app.database.room

import app.database.RoomDatabaseProvider
import app.database.entity.CustomDataModel
import app.database.entity.KeyValueModel
import app.database.entity.ImmutableKeyValueModel as ResponseControlModel
import app.database.entity.ReadOnlyKeyValueModel as ResponseModel
import com.brabelia.mobilesdk.database.domain.ResponseDb
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase

internal class RoomResponseDb(
    roomProvider: RoomDatabaseProvider
) : ResponseTransactions(roomProvider), ResponseDb {
    /**
     * Returns whatever the custom data DAO's get yields for the key; the return type allows it to
     * be null.
     */
    override fun getCustomData(serverId: String, surveyId: String, respondentGuid: String, key: String): String? {
        return runInResponseTransaction(serverId, surveyId, respondentGuid) {
            val customData = it.getCustomDataDao()
            customData.get(key)
        }
    }

    /**
     * Builds the map with associate, so if two rows share a key the later row's value wins, and a
     * respondent with no rows yields an empty map.
     */
    override fun getCustomData(serverId: String, surveyId: String, respondentGuid: String): Map<String, String> {
        return runInResponseTransaction(serverId, surveyId, respondentGuid) {
            it.getCustomDataDao().getAll().associate { s ->
                s.key to s.value
            }
        }
    }

    /**
     * toMap keeps the last pair for a repeated key, so duplicate rows collapse to the final value
     * the DAO returns.
     */
    override fun getRespondentValue(serverId: String, surveyId: String, respondentGuid: String): Map<String, String> {
        return runInResponseTransaction(serverId, surveyId, respondentGuid) {
            it.getResponseDao().getRespondentValue().mapNotNull { s ->
                // A row without a value reads as absent, so the map holds only set values.
                s.value?.let { s.key to it }
            }.toMap()
        }
    }

    override fun getResponse(serverId: String, surveyId: String, respondentGuid: String): Map<String, String> {
        return runInResponseTransaction(serverId, surveyId, respondentGuid) {
            it.getResponseDao().getResponse().mapNotNull { s ->
                // A row without a value reads as absent, so the map holds only set values.
                s.value?.let { s.key to it }
            }.toMap()
        }
    }

    override fun getResponseControl(serverId: String, surveyId: String, respondentGuid: String): Map<String, String> {
        return runInResponseTransaction(serverId, surveyId, respondentGuid) {
            it.getResponseDao().getResponseControl().mapNotNull { s ->
                // A row without a value reads as absent, so the map holds only set values.
                s.value?.let { s.key to it }
            }.toMap()
        }
    }

    override fun updateCustomData(serverId: String, surveyId: String, respondentGuid: String, customData: Map<String, String>) {
        runInResponseTransaction(serverId, surveyId, respondentGuid) {
            val customDataDao = it.getCustomDataDao()
            customData.forEach { (key, value) ->
                value ?: return@forEach
                customDataDao.replace(CustomDataModel(key, value))
            }
        }
    }

    /**
     * Example: {"a" to "1", "b" to null} deletes the rows for a and b, then inserts a=1 and
     * b=null; getRespondentValue afterwards returns only a=1 because null values are dropped on
     * read.
     */
    override fun updateRespondentValue(serverId: String, surveyId: String, respondentGuid: String, respondentValue: Map<String, String?>) {
        fun deleteList() = respondentValue.keys.toList()

        runInResponseTransaction(serverId, surveyId, respondentGuid) {
            val responseDao = it.getResponseDao()

            // Deleting all given keys before any insert means each insert starts with no row for
            // its key within the same transaction block.
            responseDao.deleteRespondentValue(deleteList())
            respondentValue.entries.forEach { (key: String, value: String?) ->
                responseDao.insertRespondentValue(KeyValueModel(key, value))
            }
        }
    }

    /**
     * Both delete lists run before either insert loop, all in one transaction block, and null
     * values are stored as rows just as in updateRespondentValue.
     */
    override fun updateResponse(
        serverId: String,
        surveyId: String,
        respondentGuid: String,
        responseControl: Map<String, String?>,
        response: Map<String, String?>
    ) {
        fun deleteControlList() = responseControl.keys.toList()
        fun deleteResponseList() = response.keys.toList()

        runInResponseTransaction(serverId, surveyId, respondentGuid) {
            val responseDao = it.getResponseDao()

            responseDao.deleteResponseControls(deleteControlList())
            responseDao.deleteResponses(deleteResponseList())

            responseControl.entries.forEach { (key: String, value: String?) ->
                responseDao.insertResponseControl(ResponseControlModel(key, value))
            }

            response.entries.forEach { (key: String, value: String?) ->
                responseDao.insertResponse(
                    ResponseModel(
                        key,
                        value
                    )
                )
            }
        }
    }
}
