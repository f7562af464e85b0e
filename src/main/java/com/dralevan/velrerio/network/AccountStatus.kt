/*
 * Maps each account state to the lowercase string that represents it.
 */
package com.dralevan.velrerio.network

enum class AccountStatus(val status: String) {
    ACTIVE("active"),
    CLOSED("closed"),
    PENDING("pending"),
    SUSPENDED("suspended"),
}
