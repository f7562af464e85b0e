/*
 * Drives a CD maturity and grace-period screen: it builds a MaturityOptionsPresenterImpl in
 * onCreate and implements that presenter's view interface, so the presenter decides which cards,
 * buttons and lists are visible and what text they show. Clicks on bound views become presenter
 * calls (onMakeChanges, requestAlert, openDetails), and the presenter answers through the view
 * callbacks here. Outcomes that leave this screen go to the host activity through
 * RenewalOptionsFragmentListener. The binding exists only between onCreateView and onDestroyView,
 * and refreshGraceCard does nothing outside that window or before the presenter exists.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.adapters.MaturityOptionsRecyclerAdapter;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.featureflags.FeatureManager;
import com.dralevan.player.ui.exoplayer.ExoPlayerActivity;

import app.di8.AppComponent;
import model.CDItem;
import app.cd.management.MaturityOptionsPresenter2;
import app.cd.management.MaturityOptionsPresenterImpl;
import app.tracking2.AnalyticsTracker;
import ui.binding.CdMaturityOptionsBinding;
import loyalty.LoyaltyRewardTeaserBinding;
import videopreview.VideoPreviewFragment;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CdGracePeriodFragment extends BaseFragment2 implements MaturityOptionsPresenter2.MaturityOptionsView {

    /**
     * Callbacks the host activity must implement; onAttach casts the context to this type and
     * throws if it does not.
     */
    public interface RenewalOptionsFragmentListener {
        void onEditCompleted();

        void onErrorMessage(String errorMessage);

        void onCallUsRequested();

        void onLookingForIraCds();
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so view callbacks that use it without a
     * null check rely on being called while the view exists.
     */
    private CdMaturityOptionsBinding binding;

    /**
     * Host activity, cast in onAttach; every listener call here assumes the fragment is attached.
     */
    private RenewalOptionsFragmentListener listener;
    /**
     * Null until onCreate builds it from the injected fields; onDestroyView tells it to tear down.
     */
    private MaturityOptionsPresenter2 presenter;

    /**
     * Filled by component.inject in onCreate or by CdGracePeriodFragmentInjector; left
     * package-private so that class can assign them.
     */
    @Inject Resources resources;
    @Inject ManageCdsManager cdManager;
    @Inject AccountsManager accountsManager;
    @Inject CdDisplayHelper displayHelper;
    @Inject FeatureManager featureManager;

    /**
     * Has the same effect as tapping any edit button: the presenter's own grace-period state is
     * passed back into onMakeChanges.
     */
    public void applyMaturityChoice() {
        presenter.onMakeChanges(presenter.isInGracePeriod());
    }

    /**
     * Called from onViewCreated after refreshGraceCard. All three edit buttons route to
     * onEditLinkClick, and the grace video link routes to onGraceCardClick, which calls
     * presenter.openDetails.
     */
    private void setUpClickListeners() {
        binding.cdLookingIra.setOnClickListener(this::onViewOptionsClick);
        binding.cdCallUs.setOnClickListener(this::onCloseClick);
        binding.cdRequestAlertLayout.button.setOnClickListener(this::onVideoLinkClick);
        setEditLinkListener(binding.cdCurrentDetailsMakeChangesButton);
        setEditLinkListener(binding.cdMaturityDetailsMakeChangesButton);
        setEditLinkListener(binding.cdGracePeriodCardLayout.cdGraceEditButton);
        setLinkClickListener(binding.cdGracePeriodCardLayout.cdGraceVideoLink);
    }

    private void onViewOptionsClick(View v) {
        listener.onLookingForIraCds();
    }

    private void onCloseClick(View view) {listener.onCallUsRequested();}

    private void onVideoLinkClick(View view) {
        presenter.requestAlert();
    }

    private void onGraceCardClick(View view) {
        presenter.openDetails();
    }

    /**
     * The null check lets callers pass views the binding may not contain without failing;
     * setEmailAddress also uses this for the teaser link.
     */
    private void setLinkClickListener(View v) {
        if (v != null) {
            v.setOnClickListener(this::onGraceCardClick);
        }
    }

    private void setEditLinkListener(View v) {
        if (v != null) {
            v.setOnClickListener(this::onEditLinkClick);
        }
    }

    private void onEditLinkClick(View v) {
        presenter.onMakeChanges(presenter.isInGracePeriod());
    }

    /**
     * Reloads presenter data, which calls back into the view setters below. Skips when the
     * presenter is not built yet or the view is gone, because setUserVisibleHint can fire outside
     * the view's lifetime. With the forced grace card flag on, the card is shown after load
     * returns, undoing any hide that load made before returning.
     */
    private void refreshGraceCard() {
        if (presenter != null && binding != null) {
            presenter.load();

            if (featureManager.isForceCdGraceCardEnabled()) {
                setActionsVisible(true);
            }
        }
    }

    private void showCheckmark(ImageView view) {
        view.setImageResource(R.drawable.ic_circled_checkmark);
    }

    /**
     * Fails fast instead of leaving the injected fields null, which onCreate would otherwise hand
     * straight to the presenter constructor.
     */
    private void injectDependencies() {
        AppComponent component = AllyBankApplication.getComponent();

        if (component == null) {
            throw new IllegalStateException("AppComponent is not initialized");
        }

        component.inject(this);
    }

    /**
     * Looks up the preview by tag so an existing child fragment is reused; otherwise creates one
     * with fixed video arguments and analytics labels. Replacing with the same tag lets the next
     * lookup find it. onViewCreated calls this only when there is no saved state, since the
     * fragment manager restores child fragments itself.
     */
    private void addVideoFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        VideoPreviewFragment.Factory factory = VideoPreviewFragment.Factory;
        Fragment videoFragment = getChildFragmentManager().findFragmentByTag(factory.getTAG());

        if (videoFragment == null) {
            String videoId = "6188792142001";
            String videoImage = "";
            String videoName = "How to manage your CD online";

            videoFragment = factory.newInstance(videoId, videoImage, videoName, new VideoPreviewFragment.AnalyticsClickParams(
                    "CD Management",
                    "Maturity Options",
                    "",
                    "Video Start",
                    null));
        }

        childFragmentManager
                .beginTransaction()
                .replace(R.id.cd_grace_video_container, videoFragment, factory.getTAG())
                .commit();
    }

    /**
     * GONE removes the maturity detail card from the layout rather than leaving blank space.
     */
    @Override
    public void setMakeChangesVisible(boolean isVisible) { binding.cdMaturityDetailCard.setVisibility(isVisible ? View.VISIBLE : View.GONE); }

    /**
     * Controls the make-changes button on the maturity details card.
     */
    @Override
    public void setCancelVisible(boolean isVisible) {
        binding.cdMaturityDetailsMakeChangesButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccessMessage(String message) {
        listener.onErrorMessage(message);
    }

    @Override
    public void setDetailsTitle(String title) {
        binding.cdCurrentDetailTitle.setText(title);
    }

    /**
     * Fills the grace timeline: the start row is the maturity date, the last edit day is maturity
     * plus 9 days, and the new term starts at maturity plus 10. Each row gets a short visible date
     * and a long-date content description that first reads incomplete. The header plural form is
     * chosen by daysUntilMaturity, which is also passed as a format argument.
     */
    @Override
    public void showMaturityDetails() {
        int daysUntilMaturity = presenter.getDaysUntilMaturity();
        Date maturityDate = presenter.getMaturityDate();
        // Days after maturity: last day to edit, then start of the renewed term
        Date editLastDate = presenter.addToDate(maturityDate, 9);
        Date maturityTermDate = presenter.addToDate(maturityDate, 10);
        String incomplete = getString(R.string.incomplete);
        String complete = getString(R.string.complete);

        binding.cdGracePeriodCardLayout.cdGraceHeaderText.setText(getResources().getQuantityString(
                R.plurals.your_cd_grace_header_text, daysUntilMaturity,
                getString(R.string.cd_grace_renewed_on, presenter.formatLongDate(maturityDate)),
                daysUntilMaturity));
        binding.cdGracePeriodCardLayout.cdGraceBeginDate.setText(presenter.formatShortDate(maturityDate));
        binding.cdGracePeriodCardLayout.cdGraceBeginDate.setContentDescription(getString(
                R.string.cd_grace_begin_content_description,
                presenter.formatLongDate(maturityDate)));
        binding.cdGracePeriodCardLayout.cdGraceLastEditDate.setText(getString(R.string.cd_grace_last_edit_date, presenter.formatShortDate(editLastDate)));
        binding.cdGracePeriodCardLayout.cdGraceLastEditDate.setContentDescription(getString(
                R.string.cd_grace_last_edit_content_description,
                incomplete,
                presenter.formatLongDate(editLastDate)));

        binding.cdGracePeriodCardLayout.cdGraceNewTermDate.setText(presenter.formatShortDate(maturityTermDate));
        binding.cdGracePeriodCardLayout.cdGraceNewTermDate.setContentDescription(getString(
                R.string.cd_grace_renewed_term_content_description,
                incomplete,
                presenter.formatLongDate(maturityTermDate)));

        // Example: with daysUntilMaturity 1, only the last-edit row gets a checkmark and a
        // complete description. With 0 or less, the next check also passes and both rows are
        // marked. With 2 or more, both rows stay incomplete.
        if (daysUntilMaturity < 2) {
            showCheckmark(binding.cdGracePeriodCardLayout.cdGraceLastEditDateImage);
            binding.cdGracePeriodCardLayout.cdGraceLastEditDate.setContentDescription(getString(R.string.cd_grace_last_edit_content_description,
                    complete,
                    presenter.formatLongDate(editLastDate)));
        }

        if (daysUntilMaturity < 1) {
            showCheckmark(binding.cdGracePeriodCardLayout.cdGraceNewTermImage);
            binding.cdGracePeriodCardLayout.cdGraceNewTermDate.setContentDescription(getString(R.string.cd_grace_renewed_term_content_description,
                    complete,
                    presenter.formatLongDate(maturityTermDate)));
        }
    }

    @Override
    public void setDetailsVisible(boolean isVisible) {
        binding.cdCurrentDetailCard.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the player activity with fixed arguments and records a video-start event using the
     * same labels as the preview fragment's analytics params.
     */
    @Override
    public void openDetailsScreen() {
        String keyString = "6214935361001";

        String videoId = "";

        startActivity(ExoPlayerActivity.Companion.createIntent(requireActivity(), keyString, videoId));

        AnalyticsTracker.getInstance().trackActionWithExtras(
                "CD Management",
                "Maturity Options",
                "",
                "Video Start",
                null);
    }

    @Override
    public void setDateFieldVisible(boolean isVisible) {
        binding.cdRequestAlertLayout.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActionsVisible(boolean isVisible) {
        binding.cdGracePeriodCardLayout.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the given text into the teaser card and turns on its link; tapping the link reaches
     * presenter.openDetails through setLinkClickListener.
     */
    @Override
    public void setEmailAddress(String email) {
        LoyaltyRewardTeaserBinding loyaltyRewardTeaserBinding = binding.cdLoyaltyRewardTeaser;
        loyaltyRewardTeaserBinding.teaserText.setText(email);
        loyaltyRewardTeaserBinding.teaserLink.setVisibility(View.VISIBLE);
        loyaltyRewardTeaserBinding.teaserLink.setText(resources.getString(R.string.cd_videos_less_than_one_year_text_link));
        loyaltyRewardTeaserBinding.teaserLink.setTextAppearance(R.style.AllyTextAppearance_Button_Borderless_Link);
        setLinkClickListener(loyaltyRewardTeaserBinding.teaserLink);
    }

    @Override
    public void setRenewalVisible(boolean isVisible) {
        binding.cdCurrentDetailsMakeChangesButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides only the grace card's edit button; the rest of the card stays as it is.
     */
    @Override
    public void showAlertOptions() {
        binding.cdGracePeriodCardLayout.cdGraceEditButton.setVisibility(View.GONE);
    }

    @Override
    public void setEmailVisible(boolean isVisible) {
        binding.cdLoyaltyRewardTeaser.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void onDismissed() {
        setLoading(false);
    }

    public void onComplete() {
        listener.onEditCompleted();
    }

    /**
     * Goes through refreshGraceCard, so it does nothing while the view or presenter is absent.
     */
    public void onRefreshRequested() {
        refreshGraceCard();
    }

    @Override
    public void setMessageVisible(boolean visible) {
        binding.cdAccountMaturityStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGraceWarningVisible(Boolean visible) {
        binding.graceWarning.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a fresh layout manager and adapter on each call; skipped while detached, because
     * LinearLayoutManager needs a context.
     */
    @Override
    public void showProjectedItems(List<CDItem> cds) {
        if (getContext() != null) {
            binding.cdMaturityDetail.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.cdMaturityDetail.setAdapter(new MaturityOptionsRecyclerAdapter(cds));
        }
    }

    /**
     * No title is supplied to the base class.
     */
    @Override protected String getTitle() { return null; }

    /**
     * A host that does not implement RenewalOptionsFragmentListener fails here with a message
     * naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (RenewalOptionsFragmentListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement RenewalOptionsFragmentListener");
        }
    }

    /**
     * Injection has to run first, because the presenter constructor takes the injected resources
     * and managers.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        presenter = new MaturityOptionsPresenterImpl(this, resources, cdManager, accountsManager, displayHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = CdMaturityOptionsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The presenter is stopped while the binding still exists, so view calls during its teardown
     * still find one; nulling it afterwards makes refreshGraceCard skip.
     */
    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
        binding = null;
    }

    /**
     * Loads data, then attaches click handlers; the video preview is added only on a fresh
     * creation, not on restore.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshGraceCard();
        setUpClickListeners();
        if (savedInstanceState == null) {
            addVideoFragment();
        }
    }

    /**
     * Refreshes each time the fragment becomes visible to the user; the guard in refreshGraceCard
     * covers calls that arrive before the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            refreshGraceCard();
        }
    }

    @Override
    public void showChangeScreen() {
        listener.onEditCompleted();
    }

    @Override
    public void showCannotChangeMessage() {
           binding.cdGracePeriodCardLayout.cdGraceHeaderText.setVisibility(View.GONE);
    }

    /**
     * The blocked message and the call button share one visibility. The message text is filled
     * with the bank phone number on every call, whether shown or hidden.
     */
    @Override
    public void setPrimaryVisible(boolean isVisible) {
        binding.blockedMessage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.cdCallUs.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.blockedMessage.setText(String.format(getString(R.string.cd_manage_blocked), EnvironmentSettings.getBankPhone()));
    }

    @Override
    public void setStatusText(String statusMessage) {
        binding.cdAccountMaturityStatus.setText(statusMessage);
    }

    /**
     * Same pattern as showProjectedItems, but fills the current-details list.
     */
    @Override
    public void showDetailItems(List<CDItem> cds) {
        if (getContext() != null) {
            binding.cdCurrentDetail.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.cdCurrentDetail.setAdapter(new MaturityOptionsRecyclerAdapter(cds));
        }
    }
}
