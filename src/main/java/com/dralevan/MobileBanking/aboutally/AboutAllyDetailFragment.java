/*
 * Inflates the about-screen menu, fills in the app version and routes its three buttons. Two ask
 * the host activity to push a content page with a choice constant, the third opens help and FAQ,
 * and each click is also reported to SiteCatalyst. onResume reports the landing page view.
 */
package com.dralevan.MobileBanking.aboutally;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.SettingsManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/*
 * Handles the wireframe of the About Ally Fragment
 */

public class AboutAllyDetailFragment extends Fragment implements View.OnClickListener{

	/**
	 * Root view kept so the buttons and version label can be looked up after inflation.
	 */
	private View mDetailFrgamentView;
	/*
	 * Buttons for the fragments
	 */
	private Button mAboutAlly;
	private Button mHelpAndFaq;
	private Button mTermsOfUse;
	
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		  // layout to use for fragment UI
		  mDetailFrgamentView = inflater.inflate(R.layout.about_ally_layoutcopy, null); 
		  mAboutAlly =(Button) mDetailFrgamentView.findViewById(R.id.about_ally);
		  mAboutAlly.setOnClickListener(this);
		  mHelpAndFaq =(Button) mDetailFrgamentView.findViewById(R.id.about_ally_helpandfaq);
		  mHelpAndFaq.setOnClickListener(this);
		  mTermsOfUse = (Button) mDetailFrgamentView.findViewById(R.id.about_ally_atm_termsofuse);
		  mTermsOfUse.setOnClickListener(this);
		  TextView allyVersion = (TextView) mDetailFrgamentView.findViewById(R.id.about_ally_header_view_version);
		  // Shows e.g. "Version 4.2" when SettingsManager.getAppVersion() returns "4.2".
		  allyVersion.setText("Version "+SettingsManager.getAppVersion());
		 return mDetailFrgamentView;

	 }

   @Override
   public void onClick(View v) {
	   // The cast requires the fragment to sit in AboutAllyActivity; in any other host it throws
	   // ClassCastException before the switch runs.
	   AboutAllyActivity allyActivityInstance = (AboutAllyActivity) getActivity();
		switch (v.getId()) {
			case R.id.about_ally: {
				// Passes ABOUT_ALLY_BANK (1), which the content fragment maps to the about page in
				// its onResume.
				allyActivityInstance.attachAboutAllyFragment(AboutAllyConstants.ABOUT_ALLY_BANK);
				SiteCatalyst.getInstance().setSiteCatalystClickAndSend(getString(R.string.pagename_about_ally_detail), "About Bank");
				break;
			}
			case R.id.about_ally_helpandfaq: {
				allyActivityInstance.showHelpAndFaqActivity();
				SiteCatalyst.getInstance().setSiteCatalystClickAndSend(getString(R.string.pagename_about_ally_detail), getString(R.string.clickname_help_faq));
				break;

			}
			case R.id.about_ally_atm_termsofuse: {
				// Passes TERMS_OF_USE (2), which also hides a layout section in the content
				// fragment.
				allyActivityInstance.attachAboutAllyFragment(AboutAllyConstants.TERMS_OF_USE);
				SiteCatalyst.getInstance().setSiteCatalystClickAndSend(getString(R.string.pagename_about_ally_detail), getString(R.string.clickname_terms_of_use));
				break;
			}
			default: {
				break;
			}

		}

   }

@Override
public void onResume() {
	super.onResume();
	// Sent on each resume rather than once at view creation, so returning this activity to the
	// foreground reports the landing page again.
	SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(	getActivity(), R.string.pagename_about_ally_landing,R.string.sitesection_login,R.string.sitecatalyst_none);
}
}
