package com.pelleza.link.configuration

/** The configuration that BasePlaid.openLinkInternal opens a link flow with, when it is opened by public key. */
class LinkPublicKeyConfiguration
