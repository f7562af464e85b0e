package com.pelleza.link.event

/** An event of a link flow, handed to BasePlaid.linkEventListenerInternal. */
class LinkEvent
