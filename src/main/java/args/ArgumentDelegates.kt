package args

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment-arguments property delegates (`var x: T by argument()`): reading uses the given key or the
 * property's name and throws [MissingArgumentException] when absent; writing puts property name -> value.
 */
fun <T> argument(key: String? = null): ReadWriteProperty<Fragment, T> = FragmentArgument(key)

/** Same delegate as [argument], under its other name. */
fun <T> arg(key: String? = null): ReadWriteProperty<Fragment, T> = FragmentArgument(key)

private class FragmentArgument<T>(private val key: String?) : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val name = key ?: property.name
        val arguments = thisRef.arguments ?: throw MissingArgumentException(name)
        if (!arguments.containsKey(name)) {
            throw MissingArgumentException(name)
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        return arguments.get(name) as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        thisRef.requireArguments().putAll(bundleOf(property.name to value))
    }
}
