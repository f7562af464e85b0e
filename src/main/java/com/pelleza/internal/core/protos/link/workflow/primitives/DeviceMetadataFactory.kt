/*
 * Returns a new DeviceMetadata built with no arguments on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val DeviceMetadataFactory: Function0<DeviceMetadata> = { DeviceMetadata() }
