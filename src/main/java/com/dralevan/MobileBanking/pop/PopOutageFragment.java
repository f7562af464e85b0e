/*
 * Builds an outage screen from fragment arguments: an optional call button, an optional full-site
 * button, a separator shown only when both buttons appear, and an optional HTML body. It also
 * sends an analytics page view each time the fragment resumes.
 */
package com.dralevan.MobileBanking.pop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class PopOutageFragment extends Fragment {
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // Without arguments, both flags stay false and the HTML stays null, so the layout is shown
        // with its default visibility and an empty web view.
        boolean callAlly = false, goToFullSite = false;
        String webView = null;
        if (getArguments() != null) {
            callAlly = getArguments().getBoolean("shouldCallAlly");
            goToFullSite = getArguments().getBoolean("goToFullSite");
            webView = getArguments().getString("outageView");
        }
        
        View view = inflater.inflate( R.layout.pop_outage_layout, null);
        
        if (callAlly) {
            TypefacedButton callAllyButton = (TypefacedButton) view
                    .findViewById(R.id.pop_outage_call_ally);
            callAllyButton.setVisibility(View.VISIBLE);
            callAllyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the shared call dialog from AppManager with a fixed title and number;
                    // the host activity must be a BaseActivity.
                    AppManager
                    .displayCallAllyDialog("Call Examplebank", "1 (555) 010-0199", null, (BaseActivity)getActivity());
                }
            });
        }
        
        if (goToFullSite) {
            TypefacedButton goToFullSiteButton = (TypefacedButton) view.findViewById(R.id.pop_outage_go_to_full_site);
            goToFullSiteButton.setVisibility(View.VISIBLE);
            goToFullSiteButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    String url = "http://www.examplebank.example?fullsite=true";
                    // Hands the full-site URL to any activity that handles ACTION_VIEW, normally a
                    // browser.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
        }
        
        if (goToFullSite && callAlly) {
            // The separator sits between the two buttons, so it is shown only when both are
            // visible.
            view.findViewById(R.id.pop_outage_seperator).setVisibility(View.VISIBLE);
        }
        
        if (webView != null) {
            WebView mywebviewer = (WebView) view.findViewById(R.id.webView1);
            // Renders the argument string as HTML with UTF-8 encoding.
            mywebviewer.loadData(webView, "text/html", "utf-8");
        }
        
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including when the user comes back from the browser or the call
        // dialog.
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_popmoney_no_contacts_outage),
                getString(R.string.sitesection_popmoney), "");
    }

}
