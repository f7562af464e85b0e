/*
 * Declares an empty final class with no members in the adapters package.
 */
package com.dralevan.MobileBanking.rtp.adapters;

public final class RTPAdapterConstants {}
