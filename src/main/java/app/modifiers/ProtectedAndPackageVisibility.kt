/*
 * Defines a protected-and-package visibility that equals itself, ranks above private and below
 * everything else, and has no order against INTERNAL (compareTo returns null); it normalizes to
 * INVISIBLE_FAKE.
 */
package app.modifiers

import visibility.DescriptorVisibilities
import visibility.DescriptorVisibility

internal object ProtectedAndPackageVisibility : DescriptorVisibility("protected_and_package", true) {
    override fun compareTo(visibility: DescriptorVisibility): Int? =
        when {
            this == visibility -> 0
            visibility === DescriptorVisibilities.INTERNAL -> null
            DescriptorVisibilities.isPrivate(visibility) -> 1
            else -> -1
        }

    override fun normalize(): DescriptorVisibility = DescriptorVisibilities.INVISIBLE_FAKE
    override val displayName: String
        get() = "protected/*protected and package*/"
}
