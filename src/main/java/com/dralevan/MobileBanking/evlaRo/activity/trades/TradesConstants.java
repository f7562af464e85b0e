/*
 * Empty holder class; it declares no constants or other members.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

public final class TradesConstants {
}
