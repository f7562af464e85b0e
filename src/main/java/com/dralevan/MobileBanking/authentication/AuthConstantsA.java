/*
 * Declares an empty public final class with no fields or methods.
 */
package com.dralevan.MobileBanking.authentication;

public final class AuthConstantsA {
}
