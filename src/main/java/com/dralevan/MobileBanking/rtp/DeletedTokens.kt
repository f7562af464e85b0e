package com.dralevan.MobileBanking.rtp

import app.enroll.model.TokenStatus
import app.payments.Contact

// Strips deleted tokens in place; keeps only the contacts from which a deleted account token was removed.
internal fun List<Contact>?.removeDeleted(): List<Contact>? {
    return this?.mapNotNull {

        // This changes the contact's token lists in place, so the caller's contacts change as well
        // as the returned list.
        it.phoneTokens.removeAll { it.status == TokenStatus.DELETED.value }
        it.emailTokens.removeAll { it.status == TokenStatus.DELETED.value }

        // removeAll returns true only if something was removed, so contacts with no deleted
        // account token are dropped. This happens even if phone or email tokens were stripped from
        // them.
        if (it.accountTokens.removeAll { it.status == TokenStatus.DELETED.value }) {
            it
        } else {
            null
        }
    }
}
