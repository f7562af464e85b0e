/*
 * Reports whether AFG accounts V1 is on. Each call queries both FeatureManager's static check and
 * the injected manager's afgAccountsV1 flag, and returns true if either one is enabled.
 */
package com.dralevan.lib.bank.accounts.usecases

import androidx.annotation.Keep

import com.dralevan.lib.featureflags.FeatureManager

import featureflags2.FeatureFlagManager

import javax.inject.Inject

import app.featureflags.AccountsFeatureFlags

@Keep
class IsAFGAccountsV1Enabled @Inject constructor(
  private val flagManager: FeatureFlagManager
) {
  operator fun invoke(): Boolean {
    val afgAccountsV1 = FeatureManager.isAFGAccountsV1()
    val flagEnabled = flagManager.isFlagEnabled(AccountsFeatureFlags.INSTANCE.afgAccountsV1)
    return afgAccountsV1 || flagEnabled
  }
}
