/*
 * Returns a new LinkTokenConfiguration built with no arguments on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

internal val LinkTokenConfigurationFactory: Function0<LinkTokenConfiguration> = { LinkTokenConfiguration() }
