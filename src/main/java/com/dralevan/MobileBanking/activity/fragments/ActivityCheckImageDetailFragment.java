package com.dralevan.MobileBanking.activity.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityNavigationListener;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * This fragment displays the enlarged check image in landscape orientation <br>
 * and sets the given title on the ActionBar. On up or back navigation it <br>
 * restores the title of the check image screen.
 *  
 * @see AllyBankUserActivity
 * @see ActivityViewCheckImageFragment
 *
 */
public class ActivityCheckImageDetailFragment extends Fragment implements ActivityNavigationListener {

	private static String LOG_TAG = "Activity-ActivityCheckImageDetailFragment";

	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	private ImageView mEnlargedImageView;
	/**
	 * Static, so the bitmap and title are shared by all instances and outlive this fragment; a
	 * later newInstance call replaces them for any existing instance.
	 */
	private static Bitmap mCheckBitmap;
	private static String mTitle;
	private AllyBankUserActivity mParentActivity;
	private FragmentManager mFragmentManager;
	/*
	 * (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOGGER.d("ActivityCheckImageDetailFragment :: onCreate() START");
		mParentActivity = (AllyBankUserActivity)this.getActivity();

		mFragmentManager = this.getActivity().getSupportFragmentManager();

		if (mParentActivity != null) {
			// Forces landscape while this fragment exists; onDestroy switches back to portrait.
			mParentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	/* (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the title stored by newInstance; a fragment recreated by the system without
		// newInstance shows whatever title was stored last.
		mParentActivity.getSupportActionBar().setTitle(mTitle);
	}


	/*
	 * (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters from the container are not applied to
		// the root view.
		View view = inflater.inflate(R.layout.activity_enlarged_checkimage, null);
		mEnlargedImageView = (ImageView)view.findViewById(R.id.activity_enlarged_check);

		return view;
	}

	/* (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Turns the drawer icon into an up arrow while the enlarged image is shown.
		mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		mEnlargedImageView.setImageBitmap(mCheckBitmap);
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_deposit_details_check_image),
				getString(R.string.sitesection_accounts),getString(R.string.subchannel_activity));
	}

	/* (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		LOGGER.i("ActivityCheckImageDetailFragment : onDestroy() START");
		if(mParentActivity !=null) {
			// Restores portrait, not the orientation the activity had before this fragment was
			// shown.
			mParentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onDestroy();
		LOGGER.i("ActivityCheckImageDetailFragment : onDestroy() END");
	}

	/**
	 * Creates a new instance of check image detail fragment.
	 *
	 * @param aCheckImageBitmap Check image that will be displayed in this fragment.
	 * @param aTitle Title
	 * @return ActivityCheckImageDetailFragment New Object
	 */
	public static ActivityCheckImageDetailFragment newInstance(Bitmap aCheckImageBitmap, String aTitle) {
		LOGGER.d("ActivityCheckImageDetailFragment : newInstance() START");
		ActivityCheckImageDetailFragment activityFragmentTransaction = new ActivityCheckImageDetailFragment();
		/* Keep the Bitmap and title for the fragment */
		mCheckBitmap = aCheckImageBitmap;
		mTitle = aTitle;
		LOGGER.d("ActivityCheckImageDetailFragment : newInstance() END");
		return activityFragmentTransaction;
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
	 * This implemenetation is to deal with the ActionBar title change
	 */
	private void onUpOrBackPressed() {
		// Looked up before popBackStack; the pop is asynchronous, so this still returns the
		// fragment on top at the time of the press.
		Fragment currentFragment = mFragmentManager.findFragmentById(R.id.activity_fragment_container);
		mFragmentManager.popBackStack();
		LOGGER.d("currentFragment.getTag():: "+currentFragment.getTag());
		// Throws NullPointerException if the container is empty or the fragment was added without
		// a tag.
		if(currentFragment.getTag().equalsIgnoreCase("ActivityCheckImageDetail")) {
			ActivityViewCheckImageFragment lViewCheckImageFragment = (ActivityViewCheckImageFragment)mFragmentManager.findFragmentByTag(
					"ActivityFragmentViewCheckImage");
			// Restores the check image screen's title; it depends on that fragment being in the
			// manager under the tag "ActivityFragmentViewCheckImage".
			mParentActivity.getSupportActionBar().setTitle("Check #"+lViewCheckImageFragment.getCheckNumber());
			mParentActivity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
		} 
	}
}
