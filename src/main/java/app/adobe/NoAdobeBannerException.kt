/*
 * Thrown by fetchBanner after any failure to load or parse a box's banner.
 */
package app.adobe

class NoAdobeBannerException(boxName: String) : Exception("No Adobe Banner Was found for MBox: $boxName")
