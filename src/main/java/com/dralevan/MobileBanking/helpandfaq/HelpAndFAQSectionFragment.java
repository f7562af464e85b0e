/*
 * Shows the top-level list of help sections, built from a string array resource through
 * Utilities.copyToHelpContent and HelpAndFAQListAdapter. Tapping a section sends its row position
 * to a HelpAndFaqSectionListner, which defaults to the host HelpAndFaqActivity. Close finishes the
 * whole host activity and call shows the call dialog. The host is cast to HelpAndFaqActivity when
 * the fragment attaches, so no other activity can host this fragment.
 */
package com.dralevan.MobileBanking.helpandfaq;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.HelpContent;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.List;

public class HelpAndFAQSectionFragment extends Fragment {

    private static String LOG_TAG = HelpAndFAQSectionFragment.class.getSimpleName();
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    private HelpAndFaqSectionListner helpAndFaqSectionListner;
    private HelpAndFaqActivity mParentActivity;
    private List<HelpContent> listData = null;
    private BaseActivity activity;
    private String[] HelpAndFAQSections = null;
    /**
     * Set in onCreateView and read in onResume, which the fragment lifecycle runs later, so the
     * analytics call gets the header text.
     */
    public String pageName = null;
    private Button buttonCloseFragment;
    private Button buttonCallAlly;

    public AdapterView.OnItemClickListener HelpAndFAQSectionFragmentAdapter = new AdapterView.OnItemClickListener() {
        // Despite its name, id is the row position: tapping the first section sends 0.
        public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {

            if (helpAndFaqSectionListner == null) {
                // This compiles only because HelpAndFaqActivity implements
                // HelpAndFaqSectionListner, so the host becomes the listener.
                setHelpAndFaqSectionListner(mParentActivity);
            }
            Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFAQSectionFragment : Sending Question Id");
            helpAndFaqSectionListner.sendQuestionId(id);
        }
    };

    public View.OnClickListener sectionFragmentClickListner = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_close:
                    Log.v(HelpAndFAQConstants.LOG_TAG, "OnClickListener : OnClickListener() button_close");
                    // Finishes the host activity, which closes the whole help screen rather than
                    // only this fragment.
                    mParentActivity.finish();
                    break;
                case R.id.button_call_ally:
                    Log.v(HelpAndFAQConstants.LOG_TAG, "OnClickListener : OnClickListener() button_call_ally");
                    AppManager.displayCallAllyDialog("Call Us", "1 (555) 010-0199", null, mParentActivity);

                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.helpandfaq_linear_layout_section_list_view, null);
        ListView HelpAndFAQParentListView = (ListView) view.findViewById(R.id.helpandfaq_sections_list_view);
        // The order of the array decides which position each section sends.
        HelpAndFAQSections = getResources().getStringArray(R.array.helpandfaq_section_array);
        Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFAQSectionFragment : onCreateView()");
        listData = Utilities.copyToHelpContent(HelpAndFAQSections);
        HelpAndFAQListAdapter helpAndFAQSectionAdapter = new HelpAndFAQListAdapter(getActivity(), R.layout.helpandfaq_fragment_section_list_item, listData);

        pageName = getString(R.string.helpandfaq_list_view_header);

        buttonCloseFragment = (Button) view.findViewById(R.id.button_close);
        buttonCallAlly = (Button) view.findViewById(R.id.button_call_ally);
        buttonCloseFragment.setOnClickListener(sectionFragmentClickListner);
        buttonCallAlly.setOnClickListener(sectionFragmentClickListner);
        HelpAndFAQParentListView.setAdapter(helpAndFAQSectionAdapter);
        HelpAndFAQParentListView.setOnItemClickListener(HelpAndFAQSectionFragmentAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFAQSectionFragment : onActivityCreated");
        mParentActivity.resetDrawerTitle(getString(R.string.pophelp));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v(HelpAndFAQConstants.LOG_TAG, "HelpAndFAQSectionFragment : onAttach");
        mParentActivity = (HelpAndFaqActivity) getActivity();
    }

    public void setHelpAndFaqSectionListner(HelpAndFaqSectionListner helpAndFaqListner) {
        this.helpAndFaqSectionListner = helpAndFaqListner;
        Log.v(HelpAndFAQConstants.LOG_TAG, "setHelpAndFaqSectionListner : Setting Reference of Listner");
    }

    public interface HelpAndFaqSectionListner {
        public void sendQuestionId(int id);
    }

    /**
     * Overrides Fragment.onResume; the super call is required by the lifecycle.
     */
    public void onResume() {
        super.onResume();
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_help_and_faqs), getString(R.string.sitesection_help), pageName);
    }
}
