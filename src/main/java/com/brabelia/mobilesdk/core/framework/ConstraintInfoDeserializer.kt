/*
 * Picks the concrete Constraint class for a JSON validation rule from its integer "t" field, read
 * as a ValidationRuleType, and lets the Gson context fill that class from the same element. Five
 * rule types have dedicated classes and any other falls back to BaseConstraint.
 */
package com.brabelia.mobilesdk.core.framework

import com.brabelia.mobilesdk.torvador.ValidationRuleType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.survey.rules.BaseConstraint
import app.survey.rules.Constraint
import app.survey.rules.CountConstraint
import app.survey.rules.DecimalRangeConstraint
import app.survey.rules.FragmentConstraint
import app.survey.rules.PrecisionConstraint
import app.survey.rules.WidthConstraint

internal class ConstraintInfoDeserializer : JsonDeserializer<Constraint>
{
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Constraint
    {
        val jsonObject = json?.asJsonObject
        // A code for which fromCode returns null throws at the !! instead of falling through to
        // BaseConstraint.
        val ruleType = ValidationRuleType.fromCode(jsonObject!!["t"].asInt)!!

        val concreteRuleClass = when(ruleType)
        {
            ValidationRuleType.SCRIPT -> FragmentConstraint::class.java
            ValidationRuleType.NUMBER -> PrecisionConstraint::class.java
            ValidationRuleType.SIZE -> WidthConstraint::class.java
            ValidationRuleType.MULTI_ITEM_SELECTED -> CountConstraint::class.java
            ValidationRuleType.RANGE -> DecimalRangeConstraint::class.java

            else -> BaseConstraint::class.java
        }

        return context!!.deserialize(json, concreteRuleClass)
    }

}
