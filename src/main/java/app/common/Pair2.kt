package app.common

/** The name under which some callers use kotlin.Pair. */
typealias Pair2<A, B> = Pair<A, B>
