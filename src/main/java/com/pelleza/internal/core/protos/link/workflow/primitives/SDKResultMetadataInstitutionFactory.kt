/*
 * Returns a new SDKResult.Metadata.Institution built with no arguments each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val SDKResultMetadataInstitutionFactory: Function0<SDKResult.Metadata.Institution> = { SDKResult.Metadata.Institution() }
