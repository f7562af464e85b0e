/*
 * Supplies every named ClientType in code order 0 to 5 for the lazy lookup list.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val ClientTypeValuesFactory: Function0<List<ClientType>> = { listOf(ClientType.UNKNOWN, ClientType.ANDROID, ClientType.IOS, ClientType.WEB, ClientType.REACTNATIVEANDROID, ClientType.REACTNATIVEIOS) }
