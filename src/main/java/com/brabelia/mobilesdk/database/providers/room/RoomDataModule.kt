/*
 * Wires one database provider into a service locator, so that each DataModule property resolves to
 * a Room-backed store. initialize builds a RoomDatabaseProvider from the core module's path and
 * keeps it in dbProvider. It then registers seven store implementations under their interface
 * classes, each built with that same provider. The properties look the stores up by class on every
 * read, so initialize must run before any property or provider is used.
 */
package com.brabelia.mobilesdk.database.providers.room

import android.app.Application

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.database.DataModule
import com.brabelia.mobilesdk.database.domain.PrefDb
import com.brabelia.mobilesdk.database.domain.ProgramDb
import com.brabelia.mobilesdk.database.domain.RespondentDb
import com.brabelia.mobilesdk.database.domain.ResponseDb
import com.brabelia.mobilesdk.database.domain.ScenarioDb
import com.brabelia.mobilesdk.database.domain.ServerDb
import com.brabelia.mobilesdk.database.domain.SurveyDb
import com.brabelia.mobilesdk.utils.ServiceLocator

import app.database.RoomDatabaseProvider
import app.database.room.PrefRepository
import app.database.room.ProgramRepository
import app.database.room.RespondentStore
import app.database.room.RoomResponseDb
import app.database.room.RoomScenarioDb
import app.database.room.RoomServerDb
import app.database.room.RoomSurveyDb
import app.device2.Log2

internal class RoomDataModule : ServiceLocator(), DataModule {

    private var dbProvider: RoomDatabaseProvider? = null

    /**
     * Returns the provider stored by initialize; before that call it falls through to Log2.fail
     * instead of yielding null.
     */
    internal val provider: RoomDatabaseProvider
        get() = dbProvider ?: Log2.fail("DbContext hasn't been initialized yet.")

    override val server: ServerDb
        get() = get(ServerDb::class.java)

    override val survey: SurveyDb
        get() = get(SurveyDb::class.java)

    override val pref: PrefDb
        get() = get(PrefDb::class.java)

    override val respondent: RespondentDb
        get() = get(RespondentDb::class.java)

    override val response: ResponseDb
        get() = get(ResponseDb::class.java)

    override val program: ProgramDb
        get() = get(ProgramDb::class.java)

    override val scenario: ScenarioDb
        get() = get(ScenarioDb::class.java)

    override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
        // A setup without a core module stops here, before any provider is created, because the
        // database path comes from the core module.
        val coreModule = setup.coreModule ?: Log2.fail("RoomDataModule requires CoreModule")

        val provider = RoomDatabaseProvider(coreModule.path)
        // Stored for the provider property; every store registered below receives this same
        // instance and so shares one database path.
        dbProvider = provider

        register(ServerDb::class.java, RoomServerDb(provider))
        register(SurveyDb::class.java, RoomSurveyDb(provider))
        register(PrefDb::class.java, PrefRepository(provider))
        register(RespondentDb::class.java, RespondentStore(provider))
        register(ResponseDb::class.java, RoomResponseDb(provider))
        register(ProgramDb::class.java, ProgramRepository(provider))
        register(ScenarioDb::class.java, RoomScenarioDb(provider))
    }
}
