/*
 * Declares an empty final class with no declared members in this package.
 */
package com.dralevan.MobileBanking.managers;

public final class ManagersConstants {
}
