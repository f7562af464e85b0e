/*
 * Sets up the current respondent and fills the shared store with its values. With a SID it reads
 * an existing respondent. Without one it creates a respondent with a random GUID and a letter
 * code, makes its response directory and registers it. The respondent property is lateinit, so
 * initRespondent must run before identity or rRespondent is read. getValue and setValue read and
 * write plain string entries in the same store.
 */
package survey.core

import app.path.CoreContext
import app.survey.provider.RespondentInfo
import app.utils.random
import com.brabelia.mobilesdk.torvador.ResponseIdField
import com.brabelia.mobilesdk.torvador.data.SurveyDataProvider
import com.brabelia.mobilesdk.torvador.data.store.SurveyDataStore
import java.util.UUID
import kotlin.math.roundToInt

class RespondentManager(private val store: SurveyDataStore) : EngineComponent() {
    // Respondent: Identifying the interviewee. Key fields are SID and GUID
    private lateinit var respondent: RespondentInfo

    /** The current respondent (its GUID keys the respondent's data). */
    val identity: RespondentInfo
        get() = respondent
    /**
     * Each generated respondent code has this many characters.
     */
    private var idLength = 8

    private fun generateGuid(): String {
        return UUID.randomUUID().toString()
    }

    private fun generateRespondentCode(): String {
        val chars = ArrayList<Char>()
        for (i in 1..idLength) {
            // A product from 0 to 25 rounds and shifts to 65..90, 'A'..'Z'. For example, 12.4
            // rounds to 12 and gives 77, 'M'.
            val number = (Double.random() * 25).roundToInt() + 65
            chars.add(number.toChar())
        }
        return chars.joinToString("")
    }

    fun getValue(id: String): String? {
        return store.get(String::class.java, id)
    }

    fun setValue(id: String, value: String) {
        store.set(id, value)
    }

    fun initRespondent(sid: String?, respondentValues: Map<String, String>) {
        if (sid != null) {
            // A null result from readRespondent throws NullPointerException here.
            respondent = engineContext!!.surveyDataProvider.readRespondent(sid)!!
        } else {
            val serverId = engineContext!!.serverId
            val surveyId = engineContext.surveyId
            val guid: String = generateGuid()
            val code: String = generateRespondentCode()
            respondent = RespondentInfo(surveyId, guid, code)
            // The response directory is made before the respondent is registered with the
            // provider.
            CoreContext.requireInstance().path.ensureResponseDir(serverId, surveyId, guid)
            val provider: SurveyDataProvider = engineContext.surveyDataProvider
            provider.createRespondent(respondent)
        }
        val map = engineContext!!.surveyDataProvider.readRespondentValue(respondent.guid)
        // Stored values are loaded first, then SID and GUID overwrite any loaded copies. Caller
        // values are written last, so they override everything, including the SID and GUID keys if
        // present.
        store.load(map)
        store.set(ResponseIdField.SID.value, respondent.sid)
        store.set(ResponseIdField.ROW_GUID.value, respondent.guid)
        for ((key, value) in respondentValues) {
            store.set(key, value)
        }
    }

    val rRespondent: RespondentInfo
        get() = respondent
    val sStore: SurveyDataStore
        get() = store
}
