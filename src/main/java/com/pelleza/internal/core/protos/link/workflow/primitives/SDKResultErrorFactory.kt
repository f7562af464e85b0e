/*
 * Returns a new SDKResult.Error built with no arguments on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val SDKResultErrorFactory: Function0<SDKResult.Error> = { SDKResult.Error() }
