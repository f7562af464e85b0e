package app.deposit6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dralevan.MobileBanking.R;

import app.logging6.Analytics2;
import app.tracking2.AnalyticsTracker;
import rdc.di.RdcComponent;
import rdc.di.RdcScreen;
import ui.binding.FragmentRdcBackImageTutorialBinding;

import javax.inject.Inject;

/**
 * Screen shown before the back of a check is captured.
 * Its switch lets the user skip this screen next time.
 */
public class PrepareBackFragment extends RdcScreen implements PrepareBackView {

    /**
     * Expected to be filled by the inject call in onComponentReady; onContinueClicked dereferences
     * it.
     */
    @Inject PrepareBackPresenter presenter;

    /**
     * Non-null only between onCreateView and onDestroyView; isChecked and bindEvents dereference
     * it, so calling them outside that window throws.
     */
    private FragmentRdcBackImageTutorialBinding binding;

    /**
     * Wires the continue button and the skip switch
     * to their handlers.
     */
    private void bindEvents() {
        binding.btnContinue
                .setOnClickListener(view -> onContinueClicked(view));

        binding.switchSkipTutorial
                .setOnCheckedChangeListener((compoundButton, checked) -> onCheckChanged(compoundButton, checked));
    }

    public PrepareBackFragment() {
        // Required empty public constructor
    }

    /**
     *
     * @return a new instance of {@link PrepareBackFragment}
     */
    public static PrepareBackFragment newInstance() {
        return new PrepareBackFragment();
    }

    /**
     * Configures the screen and tracks that the
     * user reached it.
     *
     * @param savedInstanceState to restore state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        setOrientation(0);

        // Track user progress on this stage
        AnalyticsTracker.getInstance()
                .trackState("Prepare Check Back", "Make Deposits", "");

        Analytics2.logInfo("Capture Back Image");
    }

    /**
     * Default binding method for XML visual representation
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // key part of binding process
        // communication between JAVA and XML
        this.binding = FragmentRdcBackImageTutorialBinding
                .inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Releases the binding together with the view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance is kept.
        this.binding = null;
    }

    /**
     * Default overridden method to start
     * set proper presentation after view created
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners go on only here, after onCreateView has set the binding.
        bindEvents();
    }

    /**
     * @return plain text with proper title
     */
    @Override
    protected String getTitle() {
        return getString(R.string.rdc_fragment_deposit_prepare_back_header_title);
    }

    /**
     * Tracks a change of the skip switch.
     *
     * @param view target rendered switch view
     */
    private void onCheckChanged(CompoundButton view, boolean checked) {
        // Only tracks the toggle; the switch value is read by the presenter on continue, so
        // toggling alone changes no setting.
        trackPrepareBack();
    }

    /**
     * Passes the continue click to the presenter.
     *
     * @param view target rendered button view
     */
    private void onContinueClicked(View view) {
        this.presenter.onContinue();
    }


    /**
     * Method allows to track our progress and user choice.
     */
    private void trackPrepareBack() {
        AnalyticsTracker.getInstance()
                .trackActionOnPage(
                        "Prepare Check Back",
                        "Make Deposits",
                        "", "Skip this next time");
    }

    /**
     * Injects the dependencies of this fragment.
     *
     * @param component for current process
     */
    @Override
    protected void onComponentReady(RdcComponent component) {
        // The module gets this fragment so the subcomponent can provide it as the PrepareBackView.
        component.createPrepareBackComponent(new PrepareBackComponent.PrepareBackModule(this))
                .inject(this);
    }

    /**
     * Utility method to get value from
     * the switch. Use it for events handler
     *
     * @return true if value is checked
     */
    @Override
    public boolean isChecked() {
        // Reads the live switch; throws if called after onDestroyView has cleared the binding.
        return binding.switchSkipTutorial
                .isChecked();
    }
}
