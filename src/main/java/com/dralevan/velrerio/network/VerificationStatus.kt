/*
 * Verification states, each paired with a lowercase string.
 */
package com.dralevan.velrerio.network

enum class VerificationStatus(val status: String) {
    COMPLETED("completed"),
    PENDING("pending")
}
