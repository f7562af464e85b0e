package app.repository2

import javax.inject.Scope

/**
 * The lifetime of a VelreRioComponent (one savings account's graph, held by VelreRioHolder).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VelreRioScope
