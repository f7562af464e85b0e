/*
 * Shows a captured check image for review and lets the user retake it, accept it for upload, or
 * open help. The fragment's tag picks the side, front or back: onCreate decodes that side's bytes
 * from the shared RdcShareObject singleton, and onViewCreated shows the bitmap, styles the text
 * and wires all three buttons to one listener. The host activity must be an RdcActivityDeposit and
 * must hand in an intercom, which carries retake and upload requests back to it. The action bar
 * help item is hidden while the fragment lives and restored in onDestroy. cleanup releases the
 * bitmap and clears the shared bytes; it can run more than once.
 */
package com.dralevan.MobileBanking.rdc;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * The fragment must be added with the tag TagFrontOfCheck or TagBackOfCheck, because onCreate and
 * the click handlers call equalsIgnoreCase on getTag() and a null tag would throw.
 */
public class RdcFragmentDepositReview extends Fragment {

    private static String LOG_TAG = "RDC-RdcFragmentDepositReview";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    //Bitmap used to display the read image
    private Bitmap mBitmap = null;

    //Intercom for RDC Activity and Fragments
    private RdcActivityDeposit.RdcIntercom rdcIntercom = null;

    //Button used to post the bitmap image to the server and to allow retakes of the image
    private Button mButtonUseImage = null;

    //Relative layout
    private RelativeLayout mRelativeLayout = null;

    //RDC variables
    ProgressDialog frontCheckProgressDialog = null;
    int mPreviewWidth = 0;
    int mPreviewHeight = 0;

    ImageView imageView;
    Menu rdcMenu;

    /**
     * One listener serves all three buttons and tells them apart by view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RdcShareObject rdcShareObj = RdcShareObject.getInstance();
            switch (v.getId()) {
                case R.id.rdc_deposit_review_button_negative:
                    // Retake: reopen the camera and drop this review
                    if (rdcIntercom != null) {
                        rdcIntercom.launchCamera(getTag());
                    }
                    cleanup();
                    // The shared bytes are cleared here as well because cleanup clears them only
                    // when a bitmap was decoded.
                    RdcShareObject.getInstance().setBytes(null);
                    // The removal commits asynchronously, so onDestroy runs cleanup a second time
                    // later; that second pass finds mBitmap already null and changes nothing.
                    getActivity().getSupportFragmentManager().beginTransaction().remove(RdcFragmentDepositReview.this).commit();
                    break;
                case R.id.rdc_deposit_review_button_positive:
                    // Post to server
                    if (rdcIntercom != null) {
                        //If Front Check
                        if (getTag().equalsIgnoreCase("TagFrontOfCheck")) {
                            //SiteCatalyst
                            SiteCatalyst.getInstance().setSiteCatalystClickAndSend(getString(R.string.pagename_review_check) + " Front", getString(R.string.clickname_use_image));
                            //Update Share Object
                            rdcShareObj.setFrontImageCheckServiceStatus("RDC Image Verify service Started");
                            // When offline, the fragment and its bitmap stay in place, so the user
                            // can tap Use Image again once the network is back.
                            if(BankingConnection.isNetworkAvailable()){
                                rdcIntercom.onDone("TagFrontOfCheck"); //update tag
                                rdcIntercom.uploadFrontImage();
                                // Cleanup runs only after uploadFrontImage has been called, so the
                                // bitmap and the shared bytes are released after the upload has
                                // been requested.
                                cleanup();
                                getActivity().getSupportFragmentManager().beginTransaction().remove(RdcFragmentDepositReview.this).commit();
                            } else{
                                LOGGER.d("Netwok not available hence display error for front check upload");
                                rdcIntercom.handleNetworkUnavailability();
                            }
                        }
                        //If Back Check
                        else if (getTag().equalsIgnoreCase("TagBackOfCheck")) {
                            //SiteCatalyst
                            SiteCatalyst.getInstance().setSiteCatalystClickAndSend(getString(R.string.pagename_review_check) + " Back", getString(R.string.clickname_use_image));
                            //Update Share Object
                            rdcShareObj.setBackImageCheckServiceStatus("RDC Image Verify service Started");
                            if(BankingConnection.isNetworkAvailable()){
                                rdcIntercom.onDone("TagBackOfCheck");
                                rdcIntercom.uploadBackImage();
                                cleanup(); //Clean up bitmap
                                getActivity().getSupportFragmentManager().beginTransaction().remove(RdcFragmentDepositReview.this).commit();
                            }else{
                                LOGGER.d("Netwok not available hence display error for back check upload");
                                rdcIntercom.handleNetworkUnavailability();
                            }
                        }
                    }
                    break;
                case R.id.rdc_deposit_review_button_help:
                    // Any tag other than the front tag opens the back-of-check help.
                    if (getTag().equalsIgnoreCase("TagFrontOfCheck")) {
                        ((RdcActivityDeposit)getActivity()).showFragment("TagFrontOfCheckHelp");
                    } else {
                        ((RdcActivityDeposit)getActivity()).showFragment("TagBackOfCheckHelp");
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Delegates with a null state, so the arguments bundle holds null under ArgState.
     */
    public static RdcFragmentDepositReview newInstance() {
        RdcFragmentDepositReview rdcFragmentsDepositReview = newInstance(null);
        return rdcFragmentsDepositReview;
    }

    /**
     * The state is stored under the key ArgState in the arguments bundle.
     */
    public static RdcFragmentDepositReview newInstance(Parcelable state) {
        LOGGER.d("newInstance() START");
        Bundle bundle = new Bundle();
        bundle.putParcelable("ArgState", state);
        RdcFragmentDepositReview rdcFragmentsDepositReview = new RdcFragmentDepositReview();
        rdcFragmentsDepositReview.setArguments(bundle);
        LOGGER.d("newInstance() END");
        return rdcFragmentsDepositReview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOGGER.d("onCreate() START");

        getArguments();

        byte[] bytes = null;
        // If the tag matches neither side, or the shared bytes are null, mBitmap stays null and
        // the ImageView shows nothing.
        if(getTag().equalsIgnoreCase("TagFrontOfCheck")) {
            bytes = RdcShareObject.getInstance().getFrontCheckBytes();
        } else if(getTag().equalsIgnoreCase("TagBackOfCheck")) {
            bytes = RdcShareObject.getInstance().getBackCheckBytes();
        }

        if(bytes != null) {
            // decodeByteArray returns null for bytes it cannot decode, which gives the same empty
            // result.
            mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }

        LOGGER.d("onCreate() END");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout's root must be a RelativeLayout for the cast to
        // succeed.
        mRelativeLayout = (RelativeLayout)inflater.inflate(R.layout.rdc_activity_deposit_review, null);
        return mRelativeLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.rdc_fragment_deposit_review_header_title);

        //Add the image onto the ImageView
        imageView = (ImageView)mRelativeLayout.findViewById(R.id.img_rdc_deposit_review_check);
        // If mBitmap is null, this simply leaves the view without an image.
        imageView.setImageBitmap(mBitmap);
        imageView.requestLayout();

        TextView reviewTxt = (TextView)mRelativeLayout.findViewById(R.id.tv_rdc_deposit_review_content);
        SpannableString text = new SpannableString(getResources().getString(R.string.rdc_fragment_deposit_review_content));
        // The first style covers characters 0 to 27 and the second covers 29 to 42, leaving
        // character 28 unstyled. The string resource must be at least 43 characters long, or
        // setSpan throws IndexOutOfBoundsException.
        text.setSpan(new TextAppearanceSpan(AllyBankApplication.getAppContext(), R.style.rsaVerifyWaitingTextTheme), 0, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new TextAppearanceSpan(AllyBankApplication.getAppContext(), R.style.rsaVerifyNormalTextTheme), 29, 43, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        reviewTxt.setText(text, TextView.BufferType.SPANNABLE);


        //Setup buttons
        mButtonUseImage = (Button)mRelativeLayout.findViewById(R.id.rdc_deposit_review_button_positive);
        mButtonUseImage.setOnClickListener(mOnClickListener);
        mRelativeLayout.findViewById(R.id.rdc_deposit_review_button_negative).setOnClickListener(mOnClickListener);
        mRelativeLayout.findViewById(R.id.rdc_deposit_review_button_help).setOnClickListener(mOnClickListener);

        //Hide the ActionBar help icon
        rdcMenu = ((RdcActivityDeposit) getActivity()).getRdcMenu();
        // The menu is null when the activity has not built it yet; in that case the help item
        // stays visible.
        if(rdcMenu != null){
            rdcMenu.findItem(R.id.action_dash_help).setVisible(false);
        }
    }

    /**
     * Turns off the drawer indicator while the review is showing; this requires the host to be a
     * BaseActivity, and nothing in this class turns it back on.
     */
    @Override
    public void onResume() {
        ((BaseActivity)getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the menu captured in onViewCreated to restore the help item that was hidden there.
        if (rdcMenu != null) {
            rdcMenu.findItem(R.id.action_dash_help).setVisible(true);
        }
        cleanup();
    }

    public RdcActivityDeposit.RdcIntercom getRdcFragmentsIntercom() {
        return this.rdcIntercom;
    }

    /**
     * The host must call this before the buttons are used; without it, Use Image does nothing and
     * Retake only cleans up and removes the fragment.
     */
    public void setRdcFragmentsIntercom(RdcActivityDeposit.RdcIntercom mRdcIntercom) {
        this.rdcIntercom = mRdcIntercom;
    }

    //Set the camera preview size for resizing the bitmap
    public void setPreviewSize(int height, int width) {
        this.mPreviewHeight = height;
        this.mPreviewWidth = width;
    }

    /**
     * Detaches the drawable's callback and clears the image and the background before recycling,
     * because drawing a recycled bitmap throws. imageView is not nulled, so later calls only set
     * null drawables again.
     */
    private void cleanup() {

        if (imageView != null) {
            Drawable d = imageView.getDrawable();
            if (d != null)
                d.setCallback(null);
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
            RdcShareObject.getInstance().setBytes(null);
        }
    }


    //Returns a scaled bitmap image that fits the optimum preview size
    protected Bitmap optimizeSize(byte[] data) {
        //Decode the image
        Bitmap mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        //Get the image optimum preview size
        Camera.Size size = RdcShareObject.getInstance().getmOptimumPreviewSize();
        // The size must already be set in the shared object. Scaling stretches the image to
        // exactly that width and height without keeping its aspect ratio.
        Bitmap tempBitmap = Bitmap.createScaledBitmap(mBitmap, size.width, size.height, true);
        //Dispose off the un-optimized image
        if (tempBitmap != mBitmap) {
            mBitmap.recycle();
        }
        // This assigns to the local variable, which shadows the field, so the field mBitmap is
        // left unchanged.
        return mBitmap = tempBitmap;
    }

}
