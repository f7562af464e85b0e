/*
 * Displays the front and back bitmaps of a check, opens a full-size detail fragment when either
 * image is tapped, and titles the toolbar with the check number on resume. The caller must hand
 * the images in through setCheckImages before the view exists, because onViewCreated is where
 * bitmaps, click listeners and the check number are bound. onActivityCreated caches the host
 * activity and fragment manager, which the toolbar, click and load-callback paths all rely on.
 * Both load callbacks pop the back stack and restore the deposit-details toolbar. onDestroy
 * recycles the bitmaps, so this fragment owns them for its whole lifetime.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;
import app.activity.ActivityLoadListener;
import check.CheckImages;
import app.format.AnimatedFragment;
import app.tracking2.AnalyticsTracker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;

public class CheckImagesFragment extends AnimatedFragment implements View.OnClickListener, ActivityLoadListener {
    ///// fields
    private ImageView frontImageView;
    private ImageView backImageView;
    private CheckImages checkImages = null;
    private String checkNumber;
    private AllyBankUserActivity activity;
    private FragmentManager fragmentManager;


    /**
     * Pops the back stack and resets the toolbar for the check image screen
     */
    private void updateToolbarForCheckImage() {
        // The top fragment is read before popping because popBackStack is asynchronous, so the
        // lookup sees the fragment that was on top when the callback ran.
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_content);
        fragmentManager.popBackStack();
        if (currentFragment != null) {
            Logger.e("Activity-ActivityFragmentViewCheckImage", "currentFragment.getTag():: " + currentFragment.getTag());
            // The tag is null-checked first because fragments added without a tag return null, and
            // only this exact tag, compared case-insensitively, restores the deposit-details title
            // and hides search.
            if (currentFragment.getTag() != null && currentFragment.getTag().equalsIgnoreCase("ActivityFragmentViewCheckImage")) {
                activity.setTitle(getResources().getString(R.string.activity_depositdetails_header));
                activity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
            }
        }
    }

    @Override
    public void onLoadComplete() {
        updateToolbarForCheckImage();

    }

    @Override
    public void onLoadFailed() {
        updateToolbarForCheckImage();
    }

    /**
     * This must be called before the view is created; otherwise onViewCreated shows no images
     * and sets no click listeners.
     */
    public void setCheckImages(CheckImages checkImages) {
        this.checkImages = checkImages;
    }

    /**
     * Holds the empty string when no images or no number were given, and null before onViewCreated
     * runs or after onDestroy.
     */
    public String getCheckNumber2() {
        return checkNumber;
    }

    private void setCheckNumber(String number) {
        checkNumber = number;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // requireActivity throws if the fragment is not attached. The cast assumes the host is an
        // AllyBankUserActivity and throws ClassCastException otherwise.
        fragmentManager = requireActivity().getSupportFragmentManager();
        activity = (AllyBankUserActivity) getActivity();
    }

    /**
     * onClick event handler for the check images
     */
    @Override
    public void onClick(View view) {
        // checkImages is used unchecked because listeners are only attached when it was non-null.
        // The bitmap passed can still be null when that side of the check was missing.
        switch (view.getId()) {
            case R.id.activity_fragment_rdc_check_front_image:
                showImageDetail(checkImages.getFrontImage(), getString(R.string.activity_depositdetails_check_front));
                break;
            case R.id.activity_fragment_rdc_check_back_image:
                showImageDetail(checkImages.getBackImage(), getString(R.string.activity_depositdetails_check_back));
                break;
            default:
                break;
        }
    }

    /**
     * Creates view for the current fragment
     *
     * @return the inflated root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_fragment_check_image, container, false);
        frontImageView = (ImageView) rootView.findViewById(R.id.activity_fragment_rdc_check_front_image);
        backImageView = (ImageView) rootView.findViewById(R.id.activity_fragment_rdc_check_back_image);
        return rootView;
    }

    /**
     * Releases view references and recycles the check bitmaps
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        frontImageView = null;
        backImageView = null;
        if (checkImages != null) {
            if (checkImages.getFrontImage() != null) {
                // After recycle() a bitmap can no longer be drawn, so nothing may keep showing
                // these images once this fragment is destroyed.
                checkImages.getFrontImage().recycle();
            }
            if (checkImages.getBackImage() != null) {
                checkImages.getBackImage().recycle();
            }
        }
        checkImages = null;
        checkNumber = null;
        activity = null;
        fragmentManager = null;
    }

    @Override
    public void onResume() {
        // activity is null before onActivityCreated and after onDestroy. With a number of "1042"
        // the title becomes "Check #1042", and with no number just "Check #".
        if (activity != null) {
            activity.resetToolbar();
            Logger.e("Activity-ActivityFragmentViewCheckImage", "Check Number *********** " + checkNumber);
            activity.setTitle("Check #" + checkNumber);
        }
        // The analytics state is sent on every resume, even when the toolbar could not be updated.
        AnalyticsTracker.getInstance().trackState("Deposits Details", "Accounts", "Activity");
        super.onResume();

    }

    /**
     * Shows the check images and reads the check number
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without images the number is set to the empty string and no listeners are attached, so
        // taps do nothing.
        if (checkImages == null) {
            setCheckNumber("");
            return;
        }

        if (checkImages.getFrontImage() != null) {
            frontImageView.setImageBitmap(checkImages.getFrontImage());
        }
        if (checkImages.getBackImage() != null) {
            backImageView.setImageBitmap(checkImages.getBackImage());
        }

        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);

        if (checkImages.getCheckNumber() != null) {
            setCheckNumber(checkImages.getCheckNumber());
        } else {
            setCheckNumber("");
        }
    }

    /**
     * Creates view for the check image detail
     */
    private void showImageDetail(Bitmap image, String title) {
        CheckImageDetailFragment fragment = CheckImageDetailFragment.newInstance(image, title);

        // add rather than replace keeps this fragment's view underneath. addToBackStack lets a
        // back press remove the detail and return here.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_content, fragment, "ActivityCheckImageDetail");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
