/*
 * Wraps an InstitutionDetailFragment so that building the holder writes the Institution into the
 * fragment's arguments under a private key, which fromArguments reads back.
 */
package app.presenter

import android.os.Bundle
import banking.accounts.Institution
import ui.fragment.FragmentHolder

class InstitutionDestination(val institution: Institution, fragment: InstitutionDetailFragment) : FragmentHolder(fragment) {
    override val fragment: InstitutionDetailFragment = fragment
    
    companion object {
        fun fromArguments(arguments: Bundle): Institution? {
            return arguments.getParcelable(INSTITUTION_KEY)
        }
        
        private const val INSTITUTION_KEY = "PHIDFragmentDesitnation.Institution"
    }
    
    /**
     * Replaces any arguments the fragment already had with a new Bundle.
     */
    init {
        fragment.arguments = Bundle().apply {
            putParcelable(INSTITUTION_KEY, institution)
        }
    }
}
