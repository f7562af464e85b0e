package app.descriptors

import java.io.Serializable

/**
 * Serializable so positions can travel inside serialized descriptor data.
 */
data class Position(val line: Int, val column: Int) : Serializable {
    companion object {
        // Stands for an unknown position.
        @JvmStatic
        val NONE = Position(-1, -1)
    }
}
