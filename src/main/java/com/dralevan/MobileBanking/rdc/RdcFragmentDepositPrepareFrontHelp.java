package com.dralevan.MobileBanking.rdc;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * The <code>RdcFragmentDepositPrepareFrontHelp</code> class represents a fragment of the deposit flow.
 * This screen displays Front Image Tips details.
 */
public class RdcFragmentDepositPrepareFrontHelp extends Fragment {

    @Override
    public void onResume() {
        LOGGER.d("onResume() START");

        // setting up action bar and its items.
        ((BaseActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        super.onResume();
        LOGGER.d("onResume() END");
    }

    public static RdcFragmentDepositPrepareFrontHelp newInstance() {
        // Delegates with null, so arguments hold a null "ArgState" entry.
        RdcFragmentDepositPrepareFrontHelp rdcFragmentsDepositPrepareHelp = newInstance(null);
        return rdcFragmentsDepositPrepareHelp;
    }

    /**
     * Create a new instance of this fragment based on parcalable state data
     * 
     * @return RdcFragmentDepositPrepareHelp Object
     */
    public static RdcFragmentDepositPrepareFrontHelp newInstance(Parcelable state) {

        LOGGER.d("newInstance() START");
        // Supply the state as an argument.
        Bundle bundle = new Bundle();
        // "ArgState" is not read anywhere in this class.
        bundle.putParcelable("ArgState", state);

        RdcFragmentDepositPrepareFrontHelp rdcFragmentsDepositPrepareHelp = new RdcFragmentDepositPrepareFrontHelp();
        rdcFragmentsDepositPrepareHelp.setArguments(bundle);
        LOGGER.d("newInstance() END");
        return rdcFragmentsDepositPrepareHelp;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LOGGER.d("onActivityCreated() START");
        super.onActivityCreated(savedInstanceState);
        LOGGER.d("onActivityCreated() END");
    }

    /**
     * This method is called initially to create the fragment.
     * 
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LOGGER.d("onCreate() START");
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // The landscape request is skipped if no activity is attached yet, and affects the whole
        // host when one is.
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getArguments();
        LOGGER.d("onCreate() END");
    }

    /**
     * This method is called when fragments UI has to be displayed.
     * 
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @Return View. We are returning a View that represents the UI in the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page view is sent each time the view is created, under the PREPARE_CHECK_FRONT name.
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.PREPARE_CHECK_FRONT, SiteCatalyst.SITESECTION.MAKE_DEPOSIT, SiteCatalyst.SUBCHANNEL.NONE);
        // This screen has no buttons or intercom and only shows the tips layout.
        View view = inflater.inflate(R.layout.rdc_deposit_prepare_front_help, null);

        return view;

    }

    /**
     * This method is called once the activity completes onCreateView.
     * 
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LOGGER.d("onViewCreated() START");
        // Shares the front header title with the front prepare screen.
        getActivity().setTitle(R.string.rdc_fragment_deposit_prepare_front_header_title);

        LOGGER.d("onViewCreated() END");

    }

    /**
     * The current class name used as part of identifier for creating the log object
     */
    private static String LOG_TAG = "RDC-RdcFragmentDepositPrepareFrontHelp";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

}
