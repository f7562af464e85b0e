/*
 * Binds the card-style template screen under a CoordinatorLayout root. bind checks eight children
 * in a fixed order, wraps the button container and the video block in their own bindings, and
 * builds the result, while the inflate overloads create the layout and delegate to bind. Only the
 * animation view and the video binding are kept as fields; the other lookups only confirm that
 * those views exist.
 */
package prospect.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.dralevan.prospect.R;

public final class TemplateCardStyle2Binding implements androidx.viewbinding.ViewBinding {

    private final CoordinatorLayout root;
    public final LottieAnimationView animationView;
    public final VideoLayoutBinding videoLayout;

    private TemplateCardStyle2Binding(
            CoordinatorLayout root, LottieAnimationView animationView,
            Barrier barrierTopMedia, ButtonContainerBinding buttonContainer,
            LinearLayout linearlayoutLegalFooter, NestedScrollView nestedScrollView,
            TextView textviewDetail, TextView textviewSubtitle, VideoLayoutBinding videoLayout
    ) {
        this.root = root;
        this.animationView = animationView;
        this.videoLayout = videoLayout;
    }

    public static TemplateCardStyle2Binding bind(View rootView) {
        int id;
        // The first lookup that returns null breaks out with id naming that view, so each call
        // reports one missing view even when several are absent.
        missingId: {
            id = R.id.animation;
            LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.barrierTopMedia;
            Barrier barrierTopMedia = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barrierTopMedia == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            // The button container is found as a plain View and then handed to
            // ButtonContainerBinding.bind, which casts it to LinearLayout.
            View buttonContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            ButtonContainerBinding binding_buttonContainer = ButtonContainerBinding.bind(buttonContainer);

            id = R.id.linearlayout_legal_footer;
            LinearLayout linearlayoutLegalFooter =
                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutLegalFooter == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.textview_detail;
            TextView textviewDetail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textviewDetail == null) {
                break missingId;
            }

            id = R.id.textview_subtitle;
            TextView textviewSubtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textviewSubtitle == null) {
                break missingId;
            }

            id = R.id.videoLayout;
            View videoLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }
            // VideoLayoutBinding.bind runs its own lookups, so a missing caption, duration or
            // image throws from there with that inner id and not through this method's error path.
            VideoLayoutBinding binding_videoLayout = VideoLayoutBinding.bind(videoLayout);

            // The arguments follow the constructor's order; the barrier, button container, footer,
            // scroll view and the two text views are passed in but not stored.
            return new TemplateCardStyle2Binding((CoordinatorLayout) rootView, animationView,
                    barrierTopMedia, binding_buttonContainer, linearlayoutLegalFooter,
                    nestedScrollView, textviewDetail, textviewSubtitle, binding_videoLayout);
        }
        // Reached only after a break; for a missing subtitle, id is R.id.textview_subtitle and the
        // message ends in id/textview_subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TemplateCardStyle2Binding inflate(LayoutInflater inflater) {
        // Passes no parent, so LayoutInflater generates no LayoutParams from the root's layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    public static TemplateCardStyle2Binding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflated detached; when attachToParent is true the root is added by hand, so bind still
        // gets the inflated view rather than the parent.
        View root = inflater.inflate(R.layout.fragment_template_card_style_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
