package app.coachmark.model

import com.dralevan.dalmedex.network.CoachmarkResponse

/**
 * A coachmark (a what's-new or onboarding card) of the customer: its type (the service's name),
 * the account it concerns, and whether it was dismissed or completed.
 */
data class Coachmark(
    val id: String,
    val type: String?,
    val accountNumber: String?,
    val version: String?,
    var dismissed: Boolean?,
    var completed: Boolean?
)

/** Only responses with an id are mapped (the repository drops the others first). */
fun CoachmarkResponse.toData(): Coachmark =
    Coachmark(
        id = requireNotNull(id) { "Coachmark id == null" },
        type = name,
        accountNumber = accountNumberPvtEncrypt,
        version = version,
        dismissed = ignored,
        completed = completed
    )

fun Coachmark.toResponse(): CoachmarkResponse =
    CoachmarkResponse(
        id = id,
        name = type,
        accountNumberPvtEncrypt = accountNumber,
        version = version,
        ignored = dismissed,
        completed = completed
    )
