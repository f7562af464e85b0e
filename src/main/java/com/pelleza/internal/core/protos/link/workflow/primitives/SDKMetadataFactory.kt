/*
 * Returns a new SDKMetadata built with no arguments on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val SDKMetadataFactory: Function0<SDKMetadata> = { SDKMetadata() }
