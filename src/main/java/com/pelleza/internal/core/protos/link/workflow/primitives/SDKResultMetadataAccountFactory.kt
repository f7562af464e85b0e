/*
 * Returns a new SDKResult.Metadata.Account built with no arguments on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val SDKResultMetadataAccountFactory: Function0<SDKResult.Metadata.Account> = { SDKResult.Metadata.Account() }
