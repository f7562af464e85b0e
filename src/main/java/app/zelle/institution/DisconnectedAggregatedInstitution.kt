/*
 * Row data for a disconnected institution; a null imageUrl selects the fallback bank icon.
 */
package app.zelle.institution

data class DisconnectedAggregatedInstitution(
    val imageUrl: String? = null,
    val institutionName: String,
    val aggregatorConnectionId: String
)
