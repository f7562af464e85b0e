/*
 * Casts a KType to KTypeImpl to get a Java Type, and uses x_2.f when that yields null.
 */
package reflect

import cl0.x_2
import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KTypeImpl

fun KType.javaType(): Type = (this as KTypeImpl).f() ?: x_2.f(this)
