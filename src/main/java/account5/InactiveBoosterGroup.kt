/*
 * Fixes a booster group as inactive by always passing active = false to BoosterGroupBase, and
 * defines equality, hashing and text over its four constructor properties.
 */
package account5

import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

class InactiveBoosterGroup(
    val name: String,
    val description: String,
    val imageResId: Int,
    override val type: BoosterTypeId
) :
    BoosterGroupBase(
        name,
        description,
        imageResId,
        type = type,
        active = false
    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another InactiveBoosterGroup can match; the four properties are then compared one
        // by one.
        if (other !is InactiveBoosterGroup) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (imageResId != other.imageResId) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same four properties as equals with the 31 multiplier, so equal groups hash
        // alike.
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageResId
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "InactiveBoosterGroup(name=$name, description=$description, imageResId=$imageResId, type=$type)"
    }
}
