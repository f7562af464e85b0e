/*
 * Maps a JSON question to a concrete SurveyQuestion subtype by its integer "t" field read as
 * QuestionType2: open text, single choice, multi choice and numeric each have their own class, and
 * all other types become DefaultQuestion. The Gson context then fills the chosen class from the
 * same element.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.torvador.QuestionType2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import survey.model.DefaultQuestion
import survey.model.MultiChoiceQuestion
import survey.model.NumericQuestionItem
import survey.model.OpenTextQuestion
import survey.model.SingleChoiceQuestion
import survey.model.SurveyQuestion

internal class QuestionItemDeserializer : JsonDeserializer<SurveyQuestion>
{
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SurveyQuestion
    {
        val jsonObject = json?.asJsonObject
        // Throws at the !! when fromCode returns null, so unmapped codes never reach
        // DefaultQuestion.
        val type = QuestionType2.fromCode(jsonObject!!["t"].asInt)!!

        return when (type)
        {
            QuestionType2.OPEN_TEXT -> context!!.deserialize(json, OpenTextQuestion::class.java) as SurveyQuestion
            QuestionType2.SINGLE -> context!!.deserialize<SingleChoiceQuestion>(json, SingleChoiceQuestion::class.java)
            QuestionType2.MULTI -> context!!.deserialize<MultiChoiceQuestion>(json, MultiChoiceQuestion::class.java)
            QuestionType2.NUMERIC -> context!!.deserialize<NumericQuestionItem>(json, NumericQuestionItem::class.java)

            else -> context!!.deserialize<DefaultQuestion>(json, DefaultQuestion::class.java)
        }
    }
}
