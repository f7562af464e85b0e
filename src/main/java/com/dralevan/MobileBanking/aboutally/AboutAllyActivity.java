/*
 * Hosts the about screen with the navigation drawer turned off. On first creation it adds the
 * detail fragment, which calls back here to push a content page for a choice or to open help and
 * FAQ. Content pages are added on top and recorded on the back stack, so the toolbar home button,
 * routed to onBackPressed, returns to the detail list.
 */
package com.dralevan.MobileBanking.aboutally;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;

public class AboutAllyActivity extends BaseActivity {
	private BaseActivity mBaseActivity;
	private static String LOG_TAG = "Login-AboutAllyActivity";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setShowNavigationDrawer(false);
		setContentView(R.layout.about_ally_fragment_layout);
		mBaseActivity = this;
		// Skipped on recreation because the fragment manager restores earlier fragments itself;
		// adding again would stack a duplicate.
		if (savedInstanceState == null) {
			attachAboutDetailFragment();
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		AllyBankApplication.setCurrentActivity(this);
	}

	@Override 
	public void onPause(){
		super.onPause();
	}
	
	public void showHelpAndFaqActivity(){
		showHelpAndFragment(0, "AboutAllyActivity");
	}
	
	/*
	 * Called to attach to Fragment to the Activity
	 * choice = 1 : About Ally, choice = 2 : Terms of Use
	 */

	  public void attachAboutAllyFragment(int choice) { 
		  // Choice 1 loads the about page and 2 the terms of use (see AboutAllyConstants); any
		  // other value leaves the web view empty.
		  AboutAllyFragment mAboutAllyFragment = new AboutAllyFragment();
		  mAboutAllyFragment.setChoice(choice);
		  FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		  fragmentTransaction.add(R.id.about_ally_fragment_canvas,mAboutAllyFragment);
		  fragmentTransaction.addToBackStack(null);
		  fragmentTransaction.commit();
	 }
	
   private void attachAboutDetailFragment() { 
		  AboutAllyDetailFragment mAboutAllyDetailFragment = new AboutAllyDetailFragment();
		  FragmentTransaction fragmentTransaction= getSupportFragmentManager().beginTransaction();
		  fragmentTransaction.add(R.id.about_ally_fragment_canvas,mAboutAllyDetailFragment);
		  fragmentTransaction.commit();
	 }
   
   @Override
   public boolean onOptionsItemSelected (MenuItem item) {
	   switch (item.getItemId()) {
	       case android.R.id.home:
	           onBackPressed();
	           break;
	   }
	   // Returns true for every item, so selections are treated as handled here and do not fall
	   // through to default handling.
	   return true;
   }
}
