/*
 * Builds a KFunction for a function object from the Metadata annotation on its class. It returns
 * null when the annotation is missing, when its d1 array is empty, or when j0_2.e yields nothing.
 */
package reflect

import fl0.b_2
import fl0.j0_2
import fl0.k_2
import gm0.g_2
import codec.f_2
import codec.h_2
import kotlin.reflect.KFunction
import vm0.u_2

public fun <R> Function<R>.reflect(): KFunction<R>? {
    val metadata = this.javaClass.getAnnotation(Metadata::class.java) ?: return null
    // An empty d1 array returns null before h_2.j is called.
    val data1 = metadata.d1.takeIf { it.isNotEmpty() } ?: return null
    val (nameResolver, proto) = h_2.j(data1, metadata.d2)
    // the second flag comes from bit 8 of the metadata's extra int
    val version = f_2(metadata.mv, (metadata.xi and 8) != 0)
    return j0_2.e(this.javaClass, proto, nameResolver, g_2(proto.typeTable), version, u_2::loadFunction)
        ?.let { k_2(b_2.d, it) as KFunction<R> }
}
