/*
 * bind checks the given root for the banner_text child and casts the root itself to FrameLayout,
 * so it fits only a layout whose root is that frame; getRoot then returns the same frame.
 */
package loyalty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * Binding of the goals banner of the set-bucket-goal screen (@id/bucket_goals_banner in
 * stk_fragment_set_bucket_goal.xml): a frame holding the banner's text.
 */
public final class BucketGoalsBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView bannerText;

    private BucketGoalsBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView bannerText) {
        this.rootView = rootView;
        this.bannerText = bannerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BucketGoalsBannerBinding bind(@NonNull View rootView) {
        int id = R.id.banner_text;
        TextView bannerText = ViewBindings.findChildViewById(rootView, id);
        // A missing child fails at once, naming its full resource name (package, then
        // ":id/banner_text"), instead of leaving a null field.
        if (bannerText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException when the root is not a FrameLayout.
        return new BucketGoalsBannerBinding((FrameLayout) rootView, bannerText);
    }
}
