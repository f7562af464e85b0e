/*
 * An empty final class that declares no constants or members.
 */
package com.dralevan.MobileBanking.evlaRo.holdings.adapter;

public final class HoldingsConstants {
}
