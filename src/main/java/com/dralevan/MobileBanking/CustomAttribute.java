/*
 * Declares an empty final class with no fields or methods.
 */
package com.dralevan.MobileBanking;

public final class CustomAttribute {
}
