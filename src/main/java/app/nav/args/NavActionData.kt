/*
 * Carries a navigation action id with optional argument pairs and NavOptions, and compares by
 * content: equals and hashCode look inside the arguments array, so two instances built from equal
 * pairs match.
 */
package app.nav.args

import androidx.annotation.IdRes
import androidx.navigation.NavOptions
import java.util.Arrays

open class NavActionData(
    @IdRes val actionId: Int,
    val arguments: Array<Pair<String, Any?>>? = null,
    val navOptions: NavOptions? = null
) {
    /** The form that callers use with the arguments written out one pair after another. */
    constructor(@IdRes actionId: Int, argument: Pair<String, Any?>, vararg more: Pair<String, Any?>) :
        this(actionId, arrayOf(argument, *more))

    /**
     * A plain array comparison would go by reference; contentEquals also counts two null arrays as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is NavActionData) return false
        return actionId == other.actionId &&
                arguments contentEquals other.arguments &&
                navOptions == other.navOptions
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination, in which a null arguments array or null
        // navOptions contributes 0.
        var result = actionId
        result = 31 * result + (arguments?.contentHashCode() ?: 0)
        result = 31 * result + (navOptions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return javaClass.canonicalName  +
                "(id=$actionId," +
                "data=${Arrays.toString(arguments)}," +
                "navOptions=$navOptions" +
                ")"
    }
}
