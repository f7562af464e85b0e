/*
 * Defines a Throwable subclass that carries only a caller-supplied message.
 */
package com.pelleza.link.exception

public class LinkInvalidPaneException(message: String) : Throwable(message)
