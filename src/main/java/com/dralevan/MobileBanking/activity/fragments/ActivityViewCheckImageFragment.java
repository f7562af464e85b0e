/*
 * Shows the front and back images of a deposited check with its check number, and opens an
 * enlarged view of either image when it is tapped. A caller stores the check data with
 * setTransactionImage before the activity is created; onCreateView finds the two image views, then
 * onActivityCreated decodes the image strings with Base64ImageMagic into bitmaps and fills the
 * views. onResume titles the action bar with the check number, and Up or Back pops the back stack.
 * The check data sits in a static field shared by all instances and is cleared in onDestroy unless
 * the activity is only changing configuration.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityNavigationListener;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.AnimatedFragment;
import com.dralevan.common.objects.RDCTransactionImages;
import com.dralevan.common.sitecatalyst.SiteCatalyst;
import com.dralevan.common.utilities.Base64ImageMagic;

public class ActivityViewCheckImageFragment extends AnimatedFragment implements View.OnClickListener,
        ActivityNavigationListener {
    private static final String LOG_TAG = "Activity-ActivityFragmentViewCheckImage";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    /**
     * Static, so it survives the fragment being recreated on rotation; it must be set before
     * onActivityCreated, which reads it without a null check.
     */
    private static RDCTransactionImages mRDCTransactionImage = null;
    private FragmentManager mFragmentManager;
    private ImageView mCheckFrontImageView;
    private ImageView mCheckBackImageView;
    /**
     * Both bitmaps stay null when the matching string is the placeholder marker, and a tap then
     * passes null to the detail fragment.
     */
    private Bitmap lFrontImageBitmap;
    private Bitmap lBackImageBitmap;
    private String mCheckTitle;
    private String mCheckNumber;
    private AllyBankUserActivity mParentActivity;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * To set the rdc transaction image.
     *
     * @param aRDCTransactionImage the check images and check number to show
     */
    public void setTransactionImage(RDCTransactionImages aRDCTransactionImage){
        mRDCTransactionImage = aRDCTransactionImage;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity's manager is used, so the detail fragment goes into the activity's
        // container rather than a child container.
        mFragmentManager = getActivity().getSupportFragmentManager();
        String lBackImage = mRDCTransactionImage.getBackImage();
        String lFrontImage = mRDCTransactionImage.getFrontImage();
        // The marker strings are compared ignoring case; on a match the decode is skipped and the
        // view keeps its layout default.
        if (!lFrontImage.equalsIgnoreCase("frontImagePvtEncrypt")) {
            lFrontImageBitmap = Base64ImageMagic.decodedImage(lFrontImage);
            mCheckFrontImageView.setImageBitmap(lFrontImageBitmap);
        }
        if (!lBackImage.equalsIgnoreCase("backImagePvtEncrypt")) {
            lBackImageBitmap = Base64ImageMagic.decodedImage(lBackImage);
            mCheckBackImageView.setImageBitmap(lBackImageBitmap);
        }
        mCheckFrontImageView.setOnClickListener(this);
        mCheckBackImageView.setOnClickListener(this);

        mCheckNumber = mRDCTransactionImage.getCheckNumber();
        // A marker check number becomes an empty string, so onResume shows the title "Check #"
        // with nothing after it.
        if(!mCheckNumber.equalsIgnoreCase("checkNumberPvtEncrypt")){
            setCheckNumber(mCheckNumber);
        }else{
            setCheckNumber("");
        }
        // Assigned last, after the views are filled; onResume and the Back handling rely on it.
        mParentActivity = ((AllyBankUserActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //To initialize the layout elements
        View view = inflater.inflate(R.layout.activity_fragment_check_image, null);
        mCheckFrontImageView = (ImageView) view.findViewById(R.id.activity_fragment_rdc_check_front_image);
        mCheckBackImageView = (ImageView) view.findViewById(R.id.activity_fragment_rdc_check_back_image);
        return view;
    }

    @Override
    public void onResume() {
        // Skips the title change while no parent is stored, but the page-name tracking call below
        // still runs.
        if (mParentActivity != null) {
            mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
            LOGGER.d("Check Number *********** " + mCheckNumber);
            mParentActivity.getSupportActionBar().setTitle("Check #" + mCheckNumber);
        }
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(this.getString(R.string.pagename_rdc_details),
                getString(R.string.sitesection_accounts),
                getString(R.string.subchannel_activity));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the activity is only being recreated for a configuration change, the static data is
        // kept so the new fragment can show the same check; when it is finishing or already
        // detached, the data is dropped.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            mRDCTransactionImage = null;//Set null to reset the RDC transaction image data.
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.activity_fragment_rdc_check_front_image:
                mCheckTitle = getResources().getString(R.string.activity_depositdetails_check_front);
                showEnlargedCheckImage(lFrontImageBitmap, mCheckTitle);
                break;
            case R.id.activity_fragment_rdc_check_back_image:
                mCheckTitle = getResources().getString(R.string.activity_depositdetails_check_back);
                showEnlargedCheckImage(lBackImageBitmap, mCheckTitle);
                break;
        }
    }

    /**
     * To launch Check Image Detail fragment.
     */
    private void showEnlargedCheckImage(Bitmap aBitmap, String aTitle) {
        ActivityCheckImageDetailFragment lActivityViewCheckImageDetailFragment = ActivityCheckImageDetailFragment.newInstance(aBitmap, aTitle);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // add keeps this fragment underneath the detail view, and addToBackStack lets Back remove
        // the detail and reveal this screen again.
        fragmentTransaction.add(R.id.activity_fragment_container, lActivityViewCheckImageDetailFragment, "ActivityCheckImageDetail");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public String getCheckNumber() {
        return mCheckNumber;
    }

    public void setCheckNumber(String mCheckNumber) {
        this.mCheckNumber = mCheckNumber;
    }

    @Override
    public void onUpNavigation() {
        onUpOrBackPressed();
    }

    @Override
    public void onBackButtonPress() {
        onUpOrBackPressed();
    }

    /**
     * Actual implementation of Back/Up button operation
     */
    private void onUpOrBackPressed(){
        // The top fragment is read before popping, so the tag checked below belongs to the screen
        // being left.
        Fragment currentFragment = mFragmentManager.findFragmentById(R.id.activity_fragment_container);
        mFragmentManager.popBackStack();
        LOGGER.d("currentFragment.getTag():: "+currentFragment.getTag());
        // Only when the fragment in the container carries this tag are the deposit details header
        // and the hidden search item restored.
        if (currentFragment.getTag().equalsIgnoreCase("ActivityFragmentViewCheckImage")) {
            mParentActivity.getSupportActionBar().setTitle(getResources().getString(R.string.activity_depositdetails_header));
            mParentActivity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
        }
    }
}
