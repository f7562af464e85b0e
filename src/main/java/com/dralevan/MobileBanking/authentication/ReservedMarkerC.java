/*
 * Declares an empty final class with no members.
 */
package com.dralevan.MobileBanking.authentication;

public final class ReservedMarkerC {}
