/*
 * Says whether biometrics are enrolled; it is false unless set.
 */
package com.dralevan.feature_login.model

import androidx.annotation.Keep

@Keep
data class BiometricsData(val isEnrolled: Boolean = false)
