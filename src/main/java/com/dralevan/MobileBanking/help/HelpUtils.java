/*
 * Declares an empty final class that cannot be subclassed.
 */
package com.dralevan.MobileBanking.help;

public final class HelpUtils {
}
