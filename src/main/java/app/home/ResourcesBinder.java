/*
 * Assigns the given Resources to an InvestNavigationPresenter's package-visible resources field.
 */
package app.home;

import android.content.res.Resources;

public final class ResourcesBinder {
    public static void bind(InvestNavigationPresenter investNavigationPresenter, Resources resources) {
        investNavigationPresenter.resources = resources;
    }
}
