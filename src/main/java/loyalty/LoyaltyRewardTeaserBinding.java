/*
 * bind finds both TextViews under the given root and keeps the root as a plain View, so any
 * container type works; getRoot returns that root unchanged.
 */
package loyalty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * Binding of the loyalty-reward teaser included in the CD maturity screens: its message text and
 * its link.
 */
public final class LoyaltyRewardTeaserBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView teaserText;

    @NonNull
    public final TextView teaserLink;

    private LoyaltyRewardTeaserBinding(@NonNull View rootView, @NonNull TextView teaserText,
            @NonNull TextView teaserLink) {
        this.rootView = rootView;
        this.teaserText = teaserText;
        this.teaserLink = teaserLink;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyRewardTeaserBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out on the first missing child
        // reports that child: with teaser_text present but teaser_link absent, the message names
        // teaser_link.
        missingId: {
            id = R.id.teaser_text;
            TextView teaserText = ViewBindings.findChildViewById(rootView, id);
            if (teaserText == null) {
                break missingId;
            }

            id = R.id.teaser_link;
            TextView teaserLink = ViewBindings.findChildViewById(rootView, id);
            if (teaserLink == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the code after the block always throws.
            return new LoyaltyRewardTeaserBinding(rootView, teaserText, teaserLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
