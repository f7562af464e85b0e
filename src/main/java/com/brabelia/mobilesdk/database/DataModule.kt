/*
 * Bundles the storage interfaces into one BrabeliaSDK.Module, with one accessor per store:
 * servers, surveys, respondents, responses, scenarios, programs and string preferences. Most of
 * their methods take a server id as their first key.
 */
package com.brabelia.mobilesdk.database

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.database.domain.PrefDb
import com.brabelia.mobilesdk.database.domain.ProgramDb
import com.brabelia.mobilesdk.database.domain.RespondentDb
import com.brabelia.mobilesdk.database.domain.ResponseDb
import com.brabelia.mobilesdk.database.domain.ScenarioDb
import com.brabelia.mobilesdk.database.domain.ServerDb
import com.brabelia.mobilesdk.database.domain.SurveyDb

interface DataModule : BrabeliaSDK.Module {
    val server: ServerDb
    val survey: SurveyDb
    val respondent: RespondentDb
    val response: ResponseDb
    val scenario: ScenarioDb
    val program: ProgramDb
    val pref: PrefDb
}
