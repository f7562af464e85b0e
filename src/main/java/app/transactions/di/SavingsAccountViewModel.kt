/*
 * Exposes the DistributeBucketsSource members through a ViewModel by forwarding every call to the
 * injected delegate.
 */
package app.transactions.di

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import almerel.DistributeBucketsSource

class SavingsAccountViewModel @Inject constructor(
    private val savingsAccountDelegate: DistributeBucketsSource
) : ViewModel(),
    DistributeBucketsSource by savingsAccountDelegate
