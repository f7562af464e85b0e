package extensions

import app.extensions.fromJsonClass as fromJsonClassOf

/** Parses the JSON text into a T, as the Class form in app.extensions does. */
inline fun <reified T> String.fromJsonClass(): T = fromJsonClassOf(T::class.java)
