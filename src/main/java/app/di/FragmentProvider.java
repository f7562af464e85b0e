/*
 * Contract for an object that hands out an AndroidX Fragment.
 */
package app.di;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    Fragment getFragment();
}
