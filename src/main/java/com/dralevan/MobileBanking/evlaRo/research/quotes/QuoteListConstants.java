/*
 * An empty final class: it declares no fields, constants or methods.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

public final class QuoteListConstants {
}
