/*
 * Reports whether AFG accounts are on. Each call queries both FeatureManager's static check and
 * the injected manager's afgAccounts flag, and returns true if either one is enabled.
 */
package com.dralevan.lib.bank.accounts.usecases

import androidx.annotation.Keep

import com.dralevan.lib.featureflags.FeatureManager

import featureflags2.FeatureFlagManager

import javax.inject.Inject

import app.featureflags.AccountsFeatureFlags

@Keep
class IsAFGAccountsEnabled @Inject constructor(
  private val flagManager: FeatureFlagManager
) {
  operator fun invoke(): Boolean {
    val afgAccounts = FeatureManager.isAFGAccounts()
    val flagEnabled = flagManager.isFlagEnabled(AccountsFeatureFlags.INSTANCE.afgAccounts)
    return afgAccounts || flagEnabled
  }
}
