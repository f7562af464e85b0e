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
 * The <code>RdcFragmentDepositPrepareBack</code> class represents a fragment of the deposit flow. This
 * screen prepares the user for capturing the back image of the check.
 */
public class RdcFragmentDepositPrepareBack extends Fragment {

    /**
     * Create a new instance of this fragment
     * 
     * @return RdcFragmentDepositPrepare Object
     */
    public static RdcFragmentDepositPrepareBack newInstance() {
        // Passing null still produces an arguments bundle, holding a null "ArgState" entry.
        RdcFragmentDepositPrepareBack rdcFragmentsDepositPrepare = newInstance(null);
        return rdcFragmentsDepositPrepare;
    }

    /**
     * Create a new instance of this fragment based on parcalable state data
     * 
     * @return RdcFragmentDepositPrepare Object
     */
    public static RdcFragmentDepositPrepareBack newInstance(Parcelable state) {
        LOGGER.d("newInstance() START");
        // Supply the state as an argument.
        Bundle bundle = new Bundle();
        // The stored state is never read back; onCreate calls getArguments() and ignores the
        // result.
        bundle.putParcelable("ArgState", state);

        RdcFragmentDepositPrepareBack rdcFragmentsDepositPrepare = new RdcFragmentDepositPrepareBack();
        rdcFragmentsDepositPrepare.setArguments(bundle);
        LOGGER.d("newInstance() END");
        return rdcFragmentsDepositPrepare;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // getActivity() can be null if this runs before attachment. In that case the landscape
        // request is skipped, not attempted.
        if (activity != null) {
            // Back-image capture is prepared in landscape; the request applies to the whole host
            // activity, not just this fragment.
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
        // The analytics page view is sent on every view creation, including each time the view is
        // recreated.
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.PREPARE_CHECK_BACK, SiteCatalyst.SITESECTION.MAKE_DEPOSIT, SiteCatalyst.SUBCHANNEL.NONE);
        // Inflating with a null parent drops the container's layout params for the root view.
        View view = inflater.inflate(R.layout.rdc_deposit_prepare_back, null);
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
        getActivity().setTitle(R.string.rdc_fragment_deposit_prepare_back_header_title);

        // Button to launch Camera
        View view_prepareBack = view.findViewById(R.id.btn_prepare_back_continue);
        view_prepareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an intercom the tap does nothing, so the host must call
                // setRdcFragmentsIntercom before the user can continue.
                if (rdcIntercom != null) {

                    // The fragment tag tells the host which screen requested the camera.
                    rdcIntercom.launchCamera(getTag());
                }

            }
        });

    }

    @Override
    public void onResume() {

        // setting up action bar and its items.
        ((BaseActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        super.onResume();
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
    private static String LOG_TAG = "RDC-RdcFragmentDepositPrepareBack";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    /**
     * Global variable to interact with other classes.
     */
    private RdcActivityDeposit.RdcIntercom rdcIntercom = null;

}
