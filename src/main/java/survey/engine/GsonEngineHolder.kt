package survey.engine

import app.device2.WeakReferenceDelegate
import app.survey.model.QuestionState
import app.survey.rules.Constraint
import com.brabelia.mobilesdk.core.framework.b_2
import com.brabelia.mobilesdk.core.framework.d_2
import com.brabelia.mobilesdk.core.framework.f_2
import com.brabelia.mobilesdk.core.framework.i_2
import com.brabelia.mobilesdk.core.framework.j_2
import com.brabelia.mobilesdk.core.framework.l_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import survey.model.SurveyQuestion
import survey.model.TypedElement
import torvador.EngineContext

/**
 * Holds the single Gson instance used for survey engine JSON, with adapters for the survey model
 * types registered once at first access.
 */
internal object GsonEngineHolder {

    /**
     * Held through a weak reference, so the context can be collected while this object lives on;
     * readers must handle null.
     */
    internal var engineContext: EngineContext? by WeakReferenceDelegate<EngineContext?>(null)

    fun setEngineContext(engineContext: EngineContext) {
        this.engineContext = engineContext
    }

    val gson = createGson()

    /**
     * The factory is registered first, so Gson consults it before the per-type adapters for any
     * type it claims.
     */
    private fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapterFactory(j_2())
            .registerTypeAdapter(survey.definition.Survey::class.java, l_2())
            .registerTypeAdapter(TypedElement::class.java, i_2())
            .registerTypeAdapter(QuestionState::class.java, d_2())
            .registerTypeAdapter(Constraint::class.java, b_2())
            .registerTypeAdapter(SurveyQuestion::class.java, f_2())
            .create()
    }
}
