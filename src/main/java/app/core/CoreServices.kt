package app.core

import javax.inject.Inject

/**
 * The root component's core-services handle (AppComponent.coreServices()); written from that one
 * caller, which calls no member of it.
 */
class CoreServices @Inject constructor()
