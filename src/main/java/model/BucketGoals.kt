package model

import account5.UIBucket

/**
 * A bucket can take a goal unless it is the core savings bucket (the account's remainder
 * bucket, which the bucket list also keeps from being edited).
 */
fun UIBucket.isGoalsEligible(): Boolean = !isCoreSavings
