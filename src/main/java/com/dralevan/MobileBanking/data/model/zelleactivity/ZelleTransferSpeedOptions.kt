/*
 * Carries an optional SpeedOptions list that defaults to null when omitted.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

data class ZelleTransferSpeedOptions( val speedOptions: List<SpeedOptions>? = null )
