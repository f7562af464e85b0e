/*
 * Returns a new SDKResult built with no arguments on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val SDKResultFactory: Function0<SDKResult> = { SDKResult() }
