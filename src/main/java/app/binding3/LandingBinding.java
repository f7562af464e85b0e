/*
 * Wraps an inflated landing-screen layout in one object whose public final fields point at its
 * child views, all looked up once by resource id. The inflate methods build the view tree from
 * R.layout.stk_fragment_landing, may attach it to a parent, and then hand the root to bind. bind
 * searches the root's descendants for every required id in a fixed order, wraps the progress-bar
 * child in its own nested binding, and calls the private constructor only if every lookup
 * succeeded. If any view is missing, bind throws an exception naming the first missing id, so no
 * instance is ever built with a null view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import progressbar.ProgressBarBinding;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.ui.landing.PerformanceView;
import com.dralevan.velrerio.view.ProportionalImageView;

/**
 * Binding-equivalent POJO for
 * {@code res/layout/stk_fragment_landing.xml}.
 */
public final class LandingBinding implements ViewBinding {

    /**
     * Holds the same view that was passed to bind, cast to FrameLayout. getRoot returns it.
     */
    @NonNull private final FrameLayout rootView;

    /**
     * Each public view field is assigned exactly once in the constructor. bind constructs only
     * after every lookup returned non-null, so none of these fields can hold null.
     */
    @NonNull public final RecyclerView boosterGroupsRecyclerView;
    @NonNull public final TextView boosterUnavailableLabel;
    @NonNull public final RecyclerView bucketsRecyclerView;
    @NonNull public final TextView bucketsUnavailableLabel;
    @NonNull public final TextView dedicateSavings;
    @NonNull public final LinearLayout growthContainer;
    @NonNull public final PerformanceView growthPerformanceView;
    @NonNull public final TextView growthUnavailableLabel;
    /**
     * Filled from R.id.manage_buckets_button, so the field name and the layout id differ. Search
     * for the id when tracing this button in the XML.
     */
    @NonNull public final Button jalbeRoButton;
    @NonNull public final Button performanceBreakdownButton;
    /**
     * Holds a nested binding built from the view with R.id.progress_bar, not the view itself.
     * Reach that layout's views through this object.
     */
    @NonNull public final ProgressBarBinding progressBarBinding;
    @NonNull public final ConstraintLayout projectionContainer;
    @NonNull public final LinearLayout setUpBucketsContainer;
    @NonNull public final TextView setUpBucketsTextView;
    /**
     * ConstraintLayout Group views are looked up like any other child. Once found, they are
     * exposed as plain fields.
     */
    @NonNull public final Group disconnectedAggregatedInstitutionsGroup;
    @NonNull public final RecyclerView disconnectedAggregatedInstitutionsRecyclerView;
    @NonNull public final TextView disconnectedAggregatedInstitutionsWarningLabel;
    @NonNull public final TextView externalAccountNeedsAttentionHeader;
    @NonNull public final LinearLayout landingContentContainer;
    @NonNull public final Group plaidAccountGroup;
    @NonNull public final TextView plaidAccountWarningLabel;
    @NonNull public final RecyclerView plaidManageAccountsRecyclerView;
    @NonNull public final Button viewProjectionButton;

    /**
     * Only bind calls this constructor, and it passes 29 arguments in a fixed order. Five of them
     * (projectionDescription, projectionImage, both warning icons and
     * landingBucketsVideoContainer) are not kept in fields. bind still treats them as required, so
     * removing any of them from the layout makes bind throw.
     */
    private LandingBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView boosterGroupsRecyclerView,
            @NonNull TextView boosterUnavailableLabel,
            @NonNull RecyclerView bucketsRecyclerView,
            @NonNull TextView bucketsUnavailableLabel,
            @NonNull TextView dedicateSavings,
            @NonNull LinearLayout growthContainer,
            @NonNull PerformanceView growthPerformanceView,
            @NonNull TextView growthUnavailableLabel,
            @NonNull Button jalbeRoButton,
            @NonNull Button performanceBreakdownButton,
            @NonNull ProgressBarBinding progressBarBinding,
            @NonNull ConstraintLayout projectionContainer,
            @NonNull TextView projectionDescription,
            @NonNull ProportionalImageView projectionImage,
            @NonNull LinearLayout setUpBucketsContainer,
            @NonNull TextView setUpBucketsTextView,
            @NonNull Group disconnectedAggregatedInstitutionsGroup,
            @NonNull RecyclerView disconnectedAggregatedInstitutionsRecyclerView,
            @NonNull ImageView disconnectedAggregatedInstitutionsWarningIcon,
            @NonNull TextView disconnectedAggregatedInstitutionsWarningLabel,
            @NonNull TextView externalAccountNeedsAttentionHeader,
            @NonNull FrameLayout landingBucketsVideoContainer,
            @NonNull LinearLayout landingContentContainer,
            @NonNull Group plaidAccountGroup,
            @NonNull ImageView plaidAccountWarningIcon,
            @NonNull TextView plaidAccountWarningLabel,
            @NonNull RecyclerView plaidManageAccountsRecyclerView,
            @NonNull Button viewProjectionButton) {
        this.rootView = rootView;
        this.boosterGroupsRecyclerView = boosterGroupsRecyclerView;
        this.boosterUnavailableLabel = boosterUnavailableLabel;
        this.bucketsRecyclerView = bucketsRecyclerView;
        this.bucketsUnavailableLabel = bucketsUnavailableLabel;
        this.dedicateSavings = dedicateSavings;
        this.growthContainer = growthContainer;
        this.growthPerformanceView = growthPerformanceView;
        this.growthUnavailableLabel = growthUnavailableLabel;
        this.jalbeRoButton = jalbeRoButton;
        this.performanceBreakdownButton = performanceBreakdownButton;
        this.progressBarBinding = progressBarBinding;
        this.projectionContainer = projectionContainer;
        this.setUpBucketsContainer = setUpBucketsContainer;
        this.setUpBucketsTextView = setUpBucketsTextView;
        this.disconnectedAggregatedInstitutionsGroup = disconnectedAggregatedInstitutionsGroup;
        this.disconnectedAggregatedInstitutionsRecyclerView =
                disconnectedAggregatedInstitutionsRecyclerView;
        this.disconnectedAggregatedInstitutionsWarningLabel =
                disconnectedAggregatedInstitutionsWarningLabel;
        this.externalAccountNeedsAttentionHeader = externalAccountNeedsAttentionHeader;
        this.landingContentContainer = landingContentContainer;
        this.plaidAccountGroup = plaidAccountGroup;
        this.plaidAccountWarningLabel = plaidAccountWarningLabel;
        this.plaidManageAccountsRecyclerView = plaidManageAccountsRecyclerView;
        this.viewProjectionButton = viewProjectionButton;
    }

    /**
     * Returns the same root instance on every call, which is the view bind received and not a copy
     * or a parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no parent from which to build layout params. The root's
     * layout_ attributes from the XML therefore take effect only once the caller adds it to a
     * container.
     */
    @NonNull
    public static LandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LandingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent instead of
        // the layout root, and bind would be handed the wrong view. A non-null parent is still
        // used to create matching layout params.
        View root = inflater.inflate(R.layout.stk_fragment_landing, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach. A layout missing a required view therefore throws from
        // here with the root already added to the parent.
        return bind(root);
    }

    /**
     * Looks up 28 required descendants in a fixed order, stopping at the first missing one. That
     * id is turned into an exception message; otherwise all results go to the constructor.
     */
    @NonNull
    public static LandingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it is still in scope after a break. Each step
        // reassigns it before the lookup, so after a break it holds exactly the id that was not
        // found.
        int id;
        // A break to this label skips the return at the end of the block and falls through to the
        // exception code below it.
        missingId:
        {
            id = R.id.booster_groups_recycler_view;
            // findChildViewById searches the root's descendants but skips the root itself. A
            // matching id on the root view does not satisfy this lookup.
            RecyclerView boosterGroupsRecyclerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (boosterGroupsRecyclerView == null) break missingId;

            id = R.id.booster_unavailable_label;
            TextView boosterUnavailableLabel = ViewBindings.findChildViewById(rootView, id);
            if (boosterUnavailableLabel == null) break missingId;

            id = R.id.buckets_recycler_view;
            RecyclerView bucketsRecyclerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (bucketsRecyclerView == null) break missingId;

            id = R.id.buckets_unavailable_label;
            TextView bucketsUnavailableLabel = ViewBindings.findChildViewById(rootView, id);
            if (bucketsUnavailableLabel == null) break missingId;

            id = R.id.dedicate_savings;
            TextView dedicateSavings = ViewBindings.findChildViewById(rootView, id);
            if (dedicateSavings == null) break missingId;

            id = R.id.growth_container;
            LinearLayout growthContainer = ViewBindings.findChildViewById(rootView, id);
            if (growthContainer == null) break missingId;

            id = R.id.growth_performance_view;
            PerformanceView growthPerformanceView =
                    ViewBindings.findChildViewById(rootView, id);
            if (growthPerformanceView == null) break missingId;

            id = R.id.growth_unavailable;
            TextView growthUnavailableLabel = ViewBindings.findChildViewById(rootView, id);
            if (growthUnavailableLabel == null) break missingId;

            id = R.id.manage_buckets_button;
            Button jalbeRoButton = ViewBindings.findChildViewById(rootView, id);
            if (jalbeRoButton == null) break missingId;

            id = R.id.performance_breakdown_button;
            Button performanceBreakdownButton =
                    ViewBindings.findChildViewById(rootView, id);
            if (performanceBreakdownButton == null) break missingId;

            id = R.id.progress_bar;
            View progressBarView = ViewBindings.findChildViewById(rootView, id);
            // Only the presence of the included view is checked here. Whatever
            // ProgressBarBinding.bind requires inside that view is enforced by that method, not by
            // this block.
            if (progressBarView == null) break missingId;
            ProgressBarBinding progressBarBinding =
                    ProgressBarBinding.bind(progressBarView);

            id = R.id.projection_container;
            ConstraintLayout projectionContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (projectionContainer == null) break missingId;

            // Required even though the constructor does not keep it in a field.
            id = R.id.projection_description;
            TextView projectionDescription = ViewBindings.findChildViewById(rootView, id);
            if (projectionDescription == null) break missingId;

            id = R.id.projection_image;
            ProportionalImageView projectionImage =
                    ViewBindings.findChildViewById(rootView, id);
            if (projectionImage == null) break missingId;

            id = R.id.set_up_buckets_container;
            LinearLayout setUpBucketsContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (setUpBucketsContainer == null) break missingId;

            id = R.id.set_up_buckets_text_view;
            TextView setUpBucketsTextView = ViewBindings.findChildViewById(rootView, id);
            if (setUpBucketsTextView == null) break missingId;

            id = R.id.stk_disconnected_aggregated_institutions_group;
            Group disconnectedAggregatedInstitutionsGroup =
                    ViewBindings.findChildViewById(rootView, id);
            if (disconnectedAggregatedInstitutionsGroup == null) break missingId;

            id = R.id.stk_disconnected_aggregated_institutions_recycler_view;
            RecyclerView disconnectedAggregatedInstitutionsRecyclerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (disconnectedAggregatedInstitutionsRecyclerView == null) break missingId;

            id = R.id.stk_disconnected_aggregated_institutions_warning_icon;
            ImageView disconnectedAggregatedInstitutionsWarningIcon =
                    ViewBindings.findChildViewById(rootView, id);
            if (disconnectedAggregatedInstitutionsWarningIcon == null) break missingId;

            id = R.id.stk_disconnected_aggregated_institutions_warning_label;
            TextView disconnectedAggregatedInstitutionsWarningLabel =
                    ViewBindings.findChildViewById(rootView, id);
            if (disconnectedAggregatedInstitutionsWarningLabel == null) break missingId;

            id = R.id.stk_external_account_needs_attention_header;
            TextView externalAccountNeedsAttentionHeader =
                    ViewBindings.findChildViewById(rootView, id);
            if (externalAccountNeedsAttentionHeader == null) break missingId;

            // Like projection_description and projection_image, this container must exist for bind
            // to succeed, although no field exposes it.
            id = R.id.stk_landing_buckets_video_container;
            FrameLayout landingBucketsVideoContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (landingBucketsVideoContainer == null) break missingId;

            id = R.id.stk_landing_content_container;
            LinearLayout landingContentContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (landingContentContainer == null) break missingId;

            id = R.id.stk_plaid_account_group;
            Group plaidAccountGroup = ViewBindings.findChildViewById(rootView, id);
            if (plaidAccountGroup == null) break missingId;

            id = R.id.stk_plaid_account_warning_icon;
            ImageView plaidAccountWarningIcon = ViewBindings.findChildViewById(rootView, id);
            if (plaidAccountWarningIcon == null) break missingId;

            id = R.id.stk_plaid_account_warning_label;
            TextView plaidAccountWarningLabel =
                    ViewBindings.findChildViewById(rootView, id);
            if (plaidAccountWarningLabel == null) break missingId;

            id = R.id.stk_plaid_manage_accounts_recycler_view;
            RecyclerView plaidManageAccountsRecyclerView =
                    ViewBindings.findChildViewById(rootView, id);
            if (plaidManageAccountsRecyclerView == null) break missingId;

            id = R.id.view_projection_button;
            Button viewProjectionButton = ViewBindings.findChildViewById(rootView, id);
            if (viewProjectionButton == null) break missingId;

            // The root must really be a FrameLayout. Any other root type passes every lookup and
            // then fails here with ClassCastException.
            return new LandingBinding(
                    (FrameLayout) rootView,
                    boosterGroupsRecyclerView,
                    boosterUnavailableLabel,
                    bucketsRecyclerView,
                    bucketsUnavailableLabel,
                    dedicateSavings,
                    growthContainer,
                    growthPerformanceView,
                    growthUnavailableLabel,
                    jalbeRoButton,
                    performanceBreakdownButton,
                    progressBarBinding,
                    projectionContainer,
                    projectionDescription,
                    projectionImage,
                    setUpBucketsContainer,
                    setUpBucketsTextView,
                    disconnectedAggregatedInstitutionsGroup,
                    disconnectedAggregatedInstitutionsRecyclerView,
                    disconnectedAggregatedInstitutionsWarningIcon,
                    disconnectedAggregatedInstitutionsWarningLabel,
                    externalAccountNeedsAttentionHeader,
                    landingBucketsVideoContainer,
                    landingContentContainer,
                    plaidAccountGroup,
                    plaidAccountWarningIcon,
                    plaidAccountWarningLabel,
                    plaidManageAccountsRecyclerView,
                    viewProjectionButton);
        }
        // Only the first missing id in lookup order is reported. For example, if
        // growth_unavailable and view_projection_button are both absent, the break happens at
        // growth_unavailable. getResourceName then yields the full name in
        // package:id/growth_unavailable form, which is appended to the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException rather than a dedicated exception type, so any catch
        // block must target that class.
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingResourceName));
    }
}
