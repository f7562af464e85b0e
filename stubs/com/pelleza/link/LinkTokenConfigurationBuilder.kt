// Stand-in for the account-linking SDK's public API, whose linking service is not on this machine: the builder function for a link configuration.
package com.pelleza.link

import com.pelleza.link.configuration.LinkTokenConfiguration

fun linkTokenConfiguration(init: LinkTokenConfiguration.Builder.() -> Unit): LinkTokenConfiguration =
    LinkTokenConfiguration.Builder().apply(init).build()
