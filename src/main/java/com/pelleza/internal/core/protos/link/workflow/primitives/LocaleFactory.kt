/*
 * Returns a new Locale built with no arguments on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val LocaleFactory: Function0<Locale> = { Locale() }
