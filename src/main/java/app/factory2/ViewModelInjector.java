/*
 * Writes the given ViewModelProvider.Factory directly into the target's viewModelFactory field.
 */
package app.factory2;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInjector {

    public static void injectFactory(ZelleSmsOutageFragment memberTarget, ViewModelProvider.Factory member) {
        memberTarget.viewModelFactory = member;
    }
}
