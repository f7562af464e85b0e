/*
 * Pairs a UiBucket with the three feature flags its card shows.
 */
package app.savings.bucket2

import account5.UiBucket

data class LandingBucket(
    val bucket: UiBucket,
    val hasLanmeRia: Boolean,
    val hasZalveNix: Boolean,
    val hasFenroTix: Boolean
)
