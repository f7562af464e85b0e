package com.brabelia.mobilesdk.database

import app.device2.Log2

/**
 * Process-wide access to the stores of the configured [DataModule]; each access goes back to the
 * module, so nothing is cached here.
 */
class DbContext(private val module: DataModule) {

    val server get() = module.server
    val survey get() = module.survey
    val respondent get() = module.respondent
    val response get() = module.response
    val scenario get() = module.scenario
    val program get() = module.program
    val pref get() = module.pref

    companion object {

        private var instance: DbContext? = null

        fun requireInstance(): DbContext {
            return instance ?: Log2.fail("DbContext is not configured. Please configure.")
        }

        fun configure(module: DataModule) {
            // Calling this again replaces the earlier instance.
            instance = DbContext(module)
        }
    }
}
