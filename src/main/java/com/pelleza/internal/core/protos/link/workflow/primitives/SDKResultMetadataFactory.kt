/*
 * Returns a new SDKResult.Metadata built with no arguments on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val SDKResultMetadataFactory: Function0<SDKResult.Metadata> = { SDKResult.Metadata() }
