/*
 * Read-write property delegate that stores one NonExpandableInformationBottomSheetContent in a
 * fragment's arguments bundle. The entry is kept under the given key or, when that key is null,
 * under the property's name.
 */
package com.dralevan.design.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import args.MissingArgumentException
import com.dralevan.common.model.NonExpandableInformationBottomSheetContent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleArgumentDelegate(private val key: String?, private val fragment: Fragment) :
    ReadWriteProperty<Any?, NonExpandableInformationBottomSheetContent> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): NonExpandableInformationBottomSheetContent {
        val key = this.key ?: property.name
        val arguments = fragment.requireArguments()
        // Checking presence first turns a missing entry into a MissingArgumentException naming the
        // key. A present value of another type still fails at the cast below.
        if (!arguments.containsKey(key)) {
            throw MissingArgumentException(key)
        }
        return arguments.get(key) as NonExpandableInformationBottomSheetContent
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: NonExpandableInformationBottomSheetContent
    ) {
        val fragment = this.fragment as Fragment
        // Writes under the key given to the constructor, falling back to property.name, so the
        // read and write use the same entry.
        val arguments = fragment.arguments ?: bundleOf().also { fragment.arguments = it }
        // putAll with a one-entry bundle replaces only this key and keeps any other arguments
        // already set.
        arguments.putAll(bundleOf((this.key ?: property.name) to value))
    }
}
