package ui.fragment

import androidx.fragment.app.Fragment

/**
 * FragmentHolder class
 *
 * This abstract class represents a holder for a Fragment.
 *
 * @property fragment Fragment The Fragment held by this holder.
 *
 * @param fragment Fragment The Fragment to hold.
 *
 * @constructor Creates a new holder with the given Fragment.
 */
abstract class FragmentHolder(
    open val fragment: Fragment
)
