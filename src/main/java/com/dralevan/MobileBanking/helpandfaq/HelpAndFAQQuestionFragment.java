/*
 * Lists the questions of one help section and handles the buttons under that list. The int under
 * KEY_SECTION_ITEM is passed to HelpAndFAQUIManager.initQuestionFragment, and getHelpList then
 * feeds the list adapter. A tapped row's position goes to a HelpAndFaqQuestionListner, which is
 * either set from outside or taken from the host activity. Close returns through back handling,
 * call shows a dialog, and browse-all returns to the section list in a way that depends on the
 * host's type. onAttach, onCreateView, onActivityCreated and onResume each fill in or use state
 * that the later steps need.
 */
package com.dralevan.MobileBanking.helpandfaq;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.PopMoneyActivity;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class HelpAndFAQQuestionFragment extends Fragment {

    private String mSegmentName;

    private BaseActivity mParentActivity;

    private boolean mEnableCallallyButton = false;

    /**
     * The same host as mParentActivity, set again in onCreateView; onResume reads its action bar.
     */
    private BaseActivity mBaseNavigationActivity;

    private Button buttonCloseQuestionFragment;
    private Button buttonCallAllyButton;
    private ListView mHelpAndFAQQusetionListView;
    private LinearLayout helpandfaqButtonSaperator;
    private HelpAndFAQUIManager helpAndFAQUIManager;
    private HelpAndFaqQuestionListner helpAndFaqQuestionListner;

    public AdapterView.OnItemClickListener HelpAndFAQQuestionFragmentAdapter = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFaqQuestionFragment : HelpAndFAQQuestionFragmentAdapter");
            // With no listener set (a fragment restored with its activity), the host activity
            // becomes the listener, as in HelpAndFAQSectionFragment.
            if (helpAndFaqQuestionListner == null && getActivity() instanceof HelpAndFaqQuestionListner) {
                helpAndFaqQuestionListner = (HelpAndFaqQuestionListner) getActivity();
            }
            // Throws if no listener was set and the host does not implement the interface.
            helpAndFaqQuestionListner.onSelectionQuestion(position);

        }
    };

    public View.OnClickListener questionFragmentClickListner = new View.OnClickListener() {


        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_question_fragment_close:
                    Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFaqQuestionFragment : questionFragmentClickListner - button_question_fragment_close");
                    if (mParentActivity instanceof PopMoneyActivity) {
                        mParentActivity.onBackPressed();
                    } else {
                        mParentActivity.onBackPressed();
                    }
                    break;
                case R.id.button_question_fragment_call_ally:
                    Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFaqQuestionFragment : questionFragmentClickListner - button_question_fragment_call_ally");
                    // Uses the same title and number as the section list's call button.
                    AppManager.displayCallAllyDialog("Call Us", "1 (555) 010-0199", null, mParentActivity);
                    break;
                case R.id.helpandfaq_footer_browse_all_help_and_faqs:
                    Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFaqQuestionFragment : questionFragmentClickListner - helpandfaq_footer_browse_all_help_and_faqs");
                    // A PopMoneyActivity host routes by activity name. Otherwise only a
                    // HelpAndFaqActivity host reacts: the flag is set before the section list is
                    // shown, and any other host does nothing.
                    if (mParentActivity instanceof PopMoneyActivity) {
                        mParentActivity.handleHelpAndFAQ("HelpAndFaqActivity");
                    } else {
                        if (getActivity() instanceof HelpAndFaqActivity) {
                            ((HelpAndFaqActivity) getActivity()).setBrowserAllLinkClicked(true);
                            ((HelpAndFaqActivity) getActivity()).showHelpAndFAQSectionFragment();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Defaults to 0 when the arguments hold no KEY_SECTION_ITEM entry.
     */
    int questionID;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.helpandfaq_linear_layout_question_and_answers, null);
        mHelpAndFAQQusetionListView = (ListView) view.findViewById(R.id.helpandfaq_fragment_qusetions_list_view);
        Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFaqQuestionFragment : onCreateView()");
        TypefacedButton browseAllFAQS = (TypefacedButton) view.findViewById(R.id.helpandfaq_footer_browse_all_help_and_faqs);
        mBaseNavigationActivity = (BaseActivity) getActivity();
        // The arguments bundle must be set before the view is created, or the reads below throw.
        Bundle bundle = this.getArguments();
        questionID = bundle.getInt(HelpAndFAQConstants.KEY_SECTION_ITEM);
        mSegmentName = bundle.getString(HelpAndFAQConstants.HELP_AND_FAQ_TITLE);
        mEnableCallallyButton = bundle.getBoolean(HelpAndFAQConstants.KEY_QUESTION_FRAGMENT_ENABLE_CALL_ALLY);

        helpAndFAQUIManager = new HelpAndFAQUIManager(mBaseNavigationActivity);
        // This must run before getHelpList so the list holds the questions for questionID.
        helpAndFAQUIManager.initQuestionFragment(questionID);

        HelpAndFAQListAdapter HelpAndFAQQuestionAdapter = new HelpAndFAQListAdapter(getActivity(), R.layout.helpandfaq_fragment_section_list_item,helpAndFAQUIManager.getHelpList());
        mHelpAndFAQQusetionListView.setAdapter(HelpAndFAQQuestionAdapter);

        mHelpAndFAQQusetionListView.setOnItemClickListener(HelpAndFAQQuestionFragmentAdapter);

        helpandfaqButtonSaperator = (LinearLayout) view.findViewById(R.id.help_and_faq_button_saperator);
        buttonCloseQuestionFragment = (Button) view.findViewById(R.id.button_question_fragment_close);
        buttonCallAllyButton = (Button) view.findViewById(R.id.button_question_fragment_call_ally);
        buttonCloseQuestionFragment.setOnClickListener(questionFragmentClickListner);
        buttonCallAllyButton.setOnClickListener(questionFragmentClickListner);
        // The call button and separator are shown only when mEnableCallallyButton is set.
        buttonCallAllyButton.setVisibility(mEnableCallallyButton ? View.VISIBLE : View.GONE);
        helpandfaqButtonSaperator.setVisibility(mEnableCallallyButton ? View.VISIBLE : View.GONE);
        browseAllFAQS.setOnClickListener(questionFragmentClickListner);

        return view;
    }

    /**
     * Returns a new section fragment with no listener. That fragment then uses its host activity
     * as listener on the first tap.
     */
    public HelpAndFAQSectionFragment initHelpAndFaqSectionFragment() {
        return new HelpAndFAQSectionFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFaqQuestionFragment : onActivityCreated()");


        // Runs after onCreateView, so mSegmentName has already been read and may be null if the
        // title argument was missing.
        mParentActivity.resetDrawerTitle(mSegmentName);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFaqQuestionFragment : onAttach()");
        mParentActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFaqQuestionFragment : onResume()");
        // The host must have a support action bar, because its result is used without a check.
        ActionBar actionbar = mBaseNavigationActivity.getSupportActionBar();
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(false);
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        // The section title is sent as the analytics page detail.
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_help_and_faqs), getString(R.string.sitesection_help), mSegmentName);
    }

    public interface HelpAndFaqQuestionListner {
        /**
         * Receives the position of the tapped question row.
         */
        public void onSelectionQuestion(int id);

        /** "Browse all help and FAQs": back to the list of sections. */
        public void showHelpAndFAQSectionFragment();
    }

    /**
     * Sets the question-row listener. If this is never called, the host activity is used, provided
     * it implements the interface.
     */
    public void setHelpAndFaqSectionListner(HelpAndFaqQuestionListner helpAndFaqQuestionListner) {
        this.helpAndFaqQuestionListner = helpAndFaqQuestionListner;
    }
}
