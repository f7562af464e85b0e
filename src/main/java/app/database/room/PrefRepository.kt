package app.database.room

import app.database.RoomDatabaseProvider
import app.database.entity.PrefModel
import com.brabelia.mobilesdk.database.domain.PrefDb

/**
 * Implementation of [PrefDb] domain wrapper using [Room].
 */
class PrefRepository(provider: RoomDatabaseProvider): CoreTransactions(provider), PrefDb {

    override fun createOrUpdate(key: String, value: String) {
        // Replace acts as an upsert on the key, so a repeated call overwrites the stored value.
        runInCoreTransaction { db ->
            db.getPrefDao().replace(PrefModel(key, value))
        }
    }

    override fun getPref(key: String, defaultValue: String): String {
        return runInCoreTransaction { db ->
            val dao = db.getPrefDao()
            // A missing preference is stored with the default value before returning it
            dao.get(key)?:run {
                // Read and insert share one transaction, so a concurrent caller cannot store a
                // different default between them.
                dao.replace(PrefModel(key, defaultValue))
                defaultValue
            }
        }
    }

}
