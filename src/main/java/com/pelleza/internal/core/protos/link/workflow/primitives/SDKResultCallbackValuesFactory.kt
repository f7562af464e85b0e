/*
 * Returns a fresh list of the UNKNOWN, SUCCESS and ERROR callbacks each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val SDKResultCallbackValuesFactory: Function0<List<SDKResult.Callback>> = { listOf(SDKResult.Callback.UNKNOWN, SDKResult.Callback.SUCCESS, SDKResult.Callback.ERROR) }
