/*
 * Provides one Gson instance for survey parsing, built when the object is first initialized. It
 * registers the SDK's PostProcessAdapterFactory plus custom deserializers for SurveyTypeHolder,
 * TypedElement, QuestionState, Constraint and SurveyQuestion. It also stores the current
 * SurveySession through WeakReferenceDelegate, which setEngineContext assigns.
 */
package survey.engine

import app.device2.WeakReferenceDelegate
import app.survey.model.QuestionState
import app.survey.rules.Constraint
import app.survey3.SurveyTypeHolder
import com.brabelia.mobilesdk.core.framework.ActionInfoDeserializer
import com.brabelia.mobilesdk.core.framework.ConstraintInfoDeserializer
import com.brabelia.mobilesdk.core.framework.GroupItemDeserializer
import com.brabelia.mobilesdk.core.framework.QuestionItemDeserializer
import com.brabelia.mobilesdk.core.framework.PageItemDeserializer
import com.brabelia.mobilesdk.core.framework.PostProcessAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import survey.model.SurveyQuestion
import survey.model.TypedElement
import torvador.SurveySession

internal object GsonEngineHolder {

    /**
     * Starts as null and stays nullable, so readers must handle a missing session even after
     * setEngineContext has been called.
     */
    internal var engineContext: SurveySession? by WeakReferenceDelegate<SurveySession?>(null)

    fun setEngineContext(engineContext: SurveySession) {
        this.engineContext = engineContext
    }

    /**
     * Created once as the object initializes and shared by every caller; adding a deserializer
     * means changing createGson.
     */
    val gson = createGson()

    private fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapterFactory(PostProcessAdapterFactory())
            .registerTypeAdapter(SurveyTypeHolder::class.java, ActionInfoDeserializer())
            .registerTypeAdapter(TypedElement::class.java, PageItemDeserializer())
            .registerTypeAdapter(QuestionState::class.java, GroupItemDeserializer())
            .registerTypeAdapter(Constraint::class.java, ConstraintInfoDeserializer())
            .registerTypeAdapter(SurveyQuestion::class.java, QuestionItemDeserializer())
            .create()
    }
}
