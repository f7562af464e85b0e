/*
 * Resolves a fragment's activity-level component; the host activity must implement
 * GoalsEnrollmentComponentFactory, or the cast fails.
 */
package app.goals.enrollment

import androidx.fragment.app.Fragment
import app.repository2.VelreRioComponent

fun Fragment.toolkitFor(velreRioComponent: VelreRioComponent) = (requireActivity() as GoalsEnrollmentComponentFactory).resolveActivityComponent(velreRioComponent)
