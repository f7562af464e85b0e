package com.dralevan.MobileBanking.rtp

import app.enroll.model.TokenStatus
import app.payments.Contact

// Strips deleted tokens in place; keeps every contact.
internal fun List<Contact>?.removeDeleted(): List<Contact>? {
    // Returns a new list holding the same, now mutated, contacts, or null for a null receiver;
    // each token list must be mutable.
    return this?.map {

        it.phoneTokens.removeAll { it.status == TokenStatus.DELETED.value }
        it.emailTokens.removeAll { it.status == TokenStatus.DELETED.value }

        it.accountTokens.removeAll { it.status == TokenStatus.DELETED.value }
        it
    }
}
