package com.dralevan.MobileBanking.rdc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * This class represents the "Prepare Front Image" view of RDC,
 */
public class RdcFragmentDepositPrepareFront extends Fragment {

    @Override
    public void onResume() {
        LOGGER.d("onResume() START");
        // setting up action bar and its items.
        ((BaseActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        super.onResume();
        LOGGER.d("onResume() END");
    }

    /**
     * Passing null still yields an arguments bundle, holding a null "ArgState" entry.
     */
    public static RdcFragmentDepositPrepareFront newInstance() {
        return newInstance(null);
    }

    /**
     * Create a new instance of this fragment based on parcalable state data
     * 
     * @return RdcFragmentDepositPrepare Object
     */
    public static RdcFragmentDepositPrepareFront newInstance(Parcelable state) {

        LOGGER.d("newInstance() START");
        // Supply the state as an argument.
        Bundle bundle = new Bundle();
        // "ArgState" is written here but never read back in this class.
        bundle.putParcelable("ArgState", state);

        RdcFragmentDepositPrepareFront rdcFragmentsDepositPrepare = new RdcFragmentDepositPrepareFront();
        rdcFragmentsDepositPrepare.setArguments(bundle);
        LOGGER.d("newInstance() END");
        return rdcFragmentsDepositPrepare;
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
        // When getActivity() is null the landscape request is skipped; otherwise it applies to the
        // whole host activity.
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
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.PREPARE_CHECK_FRONT, SiteCatalyst.SITESECTION.MAKE_DEPOSIT, SiteCatalyst.SUBCHANNEL.NONE);
        return inflater.inflate(R.layout.rdc_deposit_prepare_front, null);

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
        getActivity().setTitle(R.string.rdc_fragment_deposit_prepare_front_header_title);

        // The checkbox reference is kept so the click handler can read its state when Continue is
        // tapped.
        mCheckedTextViewSkipTutorial = (CheckBox) view.findViewById(R.id.chkbox_prepare_front_preference);

        // Button to launch Camera
        View view_prepareFront = view.findViewById(R.id.btn_prepare_front_continue);
        view_prepareFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is only saved when an intercom is present, so a tap with no
                // intercom saves nothing.
                if (rdcIntercom != null) {
                    // The preference is written synchronously before the camera launch, so it is
                    // already stored when the host starts the camera.
                    setSkipFrontChequeImagePreference();
                    rdcIntercom.launchCamera(getTag());
                }
            }
        });

        LOGGER.d("onViewCreated() END");

    }

    /**
     * The following method sets the checkbox status in the preference,so that user can launch the camera by skiping the
     * tutorials
     */
    private void setSkipFrontChequeImagePreference() {
        // If fetching the username throws, it stays null and the value is stored under a null key,
        // shared by all such failures.
        String loggedInUserName = null;
        try {
            loggedInUserName = AppManager.getInstance().getAuthManager().getCurrentUsername();
        } catch (Exception e) {
            LOGGER.e("exception occurred while getting current username::" + e.getMessage());
        }
        // The "RDC" file is private; entries are keyed per username, so each
        // user gets their own skip flag.
        SharedPreferences skipPreferences = getActivity().getSharedPreferences("RDC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = skipPreferences.edit();
        editor.putBoolean(loggedInUserName, mCheckedTextViewSkipTutorial.isChecked());
        // commit() writes synchronously on the UI thread and its success result is ignored.
        editor.commit();
    }

    /**
     * This method is called when fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        LOGGER.d("onDestroy() START");
        super.onDestroy();
        LOGGER.d("onDestroy() END");
    }

    /**
     * Returns the intercom used to talk to the hosting activity.
     * 
     * @return rdcIntercom of type RdcActivityDeposit.RdcIntercom
     */
    public RdcActivityDeposit.RdcIntercom getRdcFragmentsIntercom() {
        return rdcIntercom;
    }

    /**
     * Sets the intercom used to talk to the hosting activity.
     * 
     * @param mRdcIntercom
     *            of type RdcActivityDeposit.RdcIntercom
     */
    public void setRdcFragmentsIntercom(RdcActivityDeposit.RdcIntercom mRdcIntercom) {
        rdcIntercom = mRdcIntercom;
    }

    /**
     * The current class name used as part of identifier for creating the log object
     */
    private static String LOG_TAG = "RDC-RdcFragmentDepositPrepareFront";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    /**
     * Intercom to the hosting activity and graphical components
     */
    private RdcActivityDeposit.RdcIntercom rdcIntercom = null;
    /**
     * The checkbox is set in onViewCreated and read only from the Continue click.
     */
    private CheckBox mCheckedTextViewSkipTutorial = null;

}
