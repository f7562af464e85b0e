package loyalty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the loyalty-reward teaser included in the CD maturity screens; its callers only show
 * or hide it as a whole, so it holds the root view.
 */
public final class LoyaltyRewardTeaserBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LoyaltyRewardTeaserBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyRewardTeaserBinding bind(@NonNull View rootView) {
        return new LoyaltyRewardTeaserBinding(rootView);
    }
}
