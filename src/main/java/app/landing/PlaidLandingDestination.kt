/*
 * Wraps a LandingFragment and writes two wealth flags into its arguments when constructed. The
 * Args companion reads them back, and its keys are private, so only these helpers write and read
 * them.
 */
package app.landing

import android.os.Bundle
import ui.fragment.FragmentHolder

class PlaidLandingDestination(
    private val hasWealthRelationship: Boolean,
    private val fromWealthModule: Boolean,
    override val fragment: LandingFragment
) : FragmentHolder(fragment) {

    init {
        with(fragment) {
            // Replaces any arguments the fragment already had with a new Bundle that holds only
            // these two flags.
            arguments = Bundle().apply {
                putBoolean(HAS_WEALTH_RELATIONSHIP, hasWealthRelationship)
                putBoolean(FROM_WEALTH_MODULE, fromWealthModule)
            }
        }
    }

    companion object Args {
        private const val HAS_WEALTH_RELATIONSHIP = "PHLF.HasWealthRelationship"
        private const val FROM_WEALTH_MODULE = "PHLF.FromWEalthModule"

        /**
         * getBoolean returns false for an absent key, so missing flags read as false.
         */
        fun hasWealthRelationship(args: Bundle): Boolean = args.getBoolean(HAS_WEALTH_RELATIONSHIP)
        fun isFromWealthModule(args: Bundle): Boolean = args.getBoolean(FROM_WEALTH_MODULE)
    }
}
