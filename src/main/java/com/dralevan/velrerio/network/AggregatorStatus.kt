/*
 * Lists aggregator status codes, each carrying a string equal to its constant name, except NA,
 * which carries an empty string.
 */
package com.dralevan.velrerio.network

enum class AggregatorStatus(val status: String) {
    PLAID_ACTIVE("PLAID_ACTIVE"),
    PLAID_INACTIVE("PLAID_INACTIVE"),
    INTERNAL_NA("INTERNAL_NA"),
    FISERV_NA("FISERV_NA"),
    MX_INACTIVE("MX_INACTIVE"),
    MX_ACTIVE("MX_ACTIVE"),
    NA("");
}
