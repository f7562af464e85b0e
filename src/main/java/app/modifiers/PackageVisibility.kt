/*
 * Defines a "package" visibility that ranks above private and below every other visibility,
 * normalizes to INVISIBLE_FAKE and displays as public with a package marker.
 */
package app.modifiers

import visibility.DescriptorVisibilities
import visibility.DescriptorVisibility

internal object PackageVisibility : DescriptorVisibility("package", false) {
    override fun compareTo(visibility: DescriptorVisibility): Int? =
        when {
            this === visibility -> 0
            DescriptorVisibilities.isPrivate(visibility) -> 1
            else -> -1
        }

    override fun normalize(): DescriptorVisibility = DescriptorVisibilities.INVISIBLE_FAKE
    override val displayName: String
        get() = "public/*package*/"
}
