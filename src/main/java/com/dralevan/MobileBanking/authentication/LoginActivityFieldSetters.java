/*
 * Static setters that write dependencies straight into LoginActivity fields, so outside code can
 * supply them without any method of the activity. Each is a single assignment with no checks, so
 * null is stored as given.
 */
package com.dralevan.MobileBanking.authentication;

import app.oauth.TokenCache;
import app.oauth.TokenRepository;

import com.dralevan.MobileBanking.biometrics.BiometricsManager;

import app.rx.SchedulerTransformers;

import app.profile.data.ProfileLoader;

import banking.BankingRepository;

public final class LoginActivityFieldSetters {

  public static void setSessionHelper(LoginActivity target, TokenCache sessionHelper) {
    target.sessionHelper = sessionHelper;
  }

  public static void setAuthRepository(LoginActivity target, TokenRepository authRepository) {
    target.authRepository = authRepository;
  }



  public static void setBiometricManager(LoginActivity target, BiometricsManager biometricManager) {
    target.biometricManager = biometricManager;
  }

  public static void setSessionManager(LoginActivity target, ProfileLoader sessionManager) {
    target.sessionManager = sessionManager;
  }

  public static void setBankingRepository(LoginActivity target,
      BankingRepository bankingRepository) {
    target.bankingRepository = bankingRepository;
  }

  public static void setSchedulerProvider(LoginActivity target,
      SchedulerTransformers schedulerProvider) {
    target.schedulerProvider = schedulerProvider;
  }
}
