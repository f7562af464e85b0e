/*
 * Shows one check image full screen in landscape and restores portrait when destroyed. newInstance
 * passes the image and title through static fields instead of arguments, so every instance shares
 * them. The view picks the image up in onResume, and onDestroy clears the static bitmap. When the
 * activity load finishes or fails, refreshTitle pops this screen and, if the check detail was on
 * top, retitles the activity from the check-images fragment.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.ActivityLoadListener;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;

public class CheckImageDetailFragment extends Fragment implements ActivityLoadListener {

  /**
   * Sets the shared static image and title before returning; a later call replaces them for any
   * live instance as well.
   */
  public static CheckImageDetailFragment newInstance(Bitmap image, String screenTitle) {
    CheckImageDetailFragment fragment = new CheckImageDetailFragment();
    checkImage = image;
    title = screenTitle;
    return fragment;
  }

  private final String logTag = CheckImageDetailFragment.class.getSimpleName();

  private FragmentManager fragmentManager;

  private AllyBankUserActivity activity;

  private static Bitmap checkImage;

  private ImageView checkImageView;

  private static String title;

  /**
   * Reads the fragment in activity_content before popping, because the tag test concerns the
   * screen being left. The check-images fragment must be present under its tag for the title
   * lookup to work.
   */
  private void refreshTitle() {
    Fragment currentFragment = this.fragmentManager.findFragmentById(R.id.activity_content);
    this.fragmentManager.popBackStack();
    Logger.e(this.logTag, "currentFragment.getTag():: " + currentFragment.getTag());
    if (currentFragment.getTag() != null && currentFragment.getTag().equalsIgnoreCase("ActivityCheckImageDetail")) {
      CheckImagesFragment checkImagesFragment = (CheckImagesFragment) this.fragmentManager.findFragmentByTag("ActivityFragmentViewCheckImage");
      this.activity.setTitle("Check #" + checkImagesFragment.getCheckNumber2());
      this.activity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
    }

  }

  @Override
  public void onLoadComplete() {
    this.refreshTitle();
  }

  @Override
  public void onLoadFailed() {
    this.refreshTitle();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.activity.setTitle(title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.e(this.logTag, "ActivityCheckImageDetailFragment :: onCreate() START");

    this.activity = (AllyBankUserActivity) this.getActivity();
    this.fragmentManager = this.getActivity().getSupportFragmentManager();
    if (this.activity != null) {
      // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; onDestroy later sets 1, which is portrait.
      this.activity.setRequestedOrientation(0);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_enlarged_checkimage, container, false);
    this.checkImageView = (ImageView) view.findViewById(R.id.activity_enlarged_check);
    this.checkImageView.setOnClickListener(null);
    return view;
  }

  @Override
  public void onDestroyView() {
    if (this.activity != null && this.getView() != null) {
      this.activity.unbindDrawables(this.getView());
    }

    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    Logger.e(this.logTag, "ActivityCheckImageDetailFragment : onDestroy() START");
    if (this.activity != null) {
      this.activity.setRequestedOrientation(1);
    }

    super.onDestroy();

    this.activity = null;
    this.fragmentManager = null;
    checkImage = null;
    this.checkImageView = null;
    Logger.e(this.logTag, "ActivityCheckImageDetailFragment : onDestroy() END");
  }

  @Override
  public void onResume() {
    super.onResume();
    this.activity.onFragmentResumed();
    // The image is applied here rather than in onCreateView, so each resume shows whatever bitmap
    // the static field currently holds.
    this.checkImageView.setImageBitmap(checkImage);
    AnalyticsTracker.getInstance().trackState("Deposits Details - Check Image", "Accounts", "Activity");
  }
}
