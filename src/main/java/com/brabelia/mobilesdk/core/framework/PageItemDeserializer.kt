/*
 * Reads a JSON page element by its integer "t" field as an ItemOrigin: SYSTEM yields a
 * QuestionItem and every other origin a QuestionPageItem, both filled from the same element.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.torvador.ItemOrigin
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import survey.model.QuestionItem
import survey.model.QuestionPageItem
import survey.model.TypedElement

internal class PageItemDeserializer : JsonDeserializer<TypedElement>
{
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TypedElement
    {
        val jsonObject = json?.asJsonObject
        // An unmapped code throws at the !! rather than reaching the else branch.
        val scope = ItemOrigin.fromCode(jsonObject!!["t"].asInt)!!

        return when (scope) {
            ItemOrigin.SYSTEM -> context!!.deserialize<QuestionItem>(json, QuestionItem::class.java)
            else -> context!!.deserialize<QuestionPageItem>(json, QuestionPageItem::class.java)
        }
    }
}
