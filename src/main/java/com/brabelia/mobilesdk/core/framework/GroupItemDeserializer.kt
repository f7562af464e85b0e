/*
 * Builds a QuestionState from a JSON group: the group is first read as a StatementBlock, then each
 * entry of its "m" array becomes a TextItem or a Declarator depending on the entry's role and the
 * block kind. The state starts with an empty value list, an empty declarator id and NORMAL display
 * mode.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.torvador.BlockKind
import com.brabelia.mobilesdk.torvador.ItemRole
import com.brabelia.mobilesdk.torvador.QuestionKind
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.survey.model.BaseItem
import app.survey.model.Declarator
import app.survey.model.QuestionState
import app.survey.model.StatementBlock
import app.survey.model.TextItem
import java.lang.reflect.Type

internal class GroupItemDeserializer : JsonDeserializer<QuestionState>
{
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): QuestionState
    {
        val jsonObject = json?.asJsonObject
        // The whole element is parsed as a StatementBlock first because its type decides how the
        // members below are read.
        val statement = context!!.deserialize<StatementBlock>(json, StatementBlock::class.java)
        val arrayJson = jsonObject!!["m"].asJsonArray
        val items = ArrayList<BaseItem>()
        for (value in arrayJson)
        {
            val itemObj = value?.asJsonObject
            val type = ItemRole.fromCode(itemObj!!["t"].asInt)!!
            // Only compound blocks hold declarators; group headers are always text items
            val item = if (type == ItemRole.GROUP_HEADER || statement.type != BlockKind.COMPOUND) context.deserialize(value, TextItem::class.java) as BaseItem
                    else context.deserialize<Declarator>(value, Declarator::class.java)
            items.add(item)
        }

        // These fields are assigned after construction, replacing anything the constructor set.
        val result = QuestionState(statement)
        result.items = items
        result.values = ArrayList()
        result.declaratorId = ""
        result.displayMode = QuestionKind.NORMAL

        return result
    }

}
