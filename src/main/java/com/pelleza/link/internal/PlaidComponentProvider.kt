package com.pelleza.link.internal

/** Implemented by the entry points that provide the link SDK's component of type T (BasePlaid). */
interface PlaidComponentProvider<T>
