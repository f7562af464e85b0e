/*
 * Shows the PopMoney transfer limits held by the hosting PopMoneyActivity as one list split into
 * sections. onAttach keeps the activity, and onCreateView later asks it for a map of limit lists
 * keyed by string. Up to four known keys become sections in a fixed order: three-business-day
 * bank, next-business-day bank, three-business-day phone/mail, then next-business-day phone/mail.
 * Each section's heading reuses the first limit of its list, relabelled, and onResume reports the
 * page to SiteCatalyst.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopLimitsAdapter;
import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopLimit;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.HashMap;
import java.util.List;

/** Displays PopMoney limits to the user. */
public class PopLimitsFragment extends Fragment {
    private PopAccount popAccount;

    private PopMoneyActivity popMoneyActivity;

    public PopAccount getPopAccount() {
        return popAccount;
    }

    public void setPopAccount(PopAccount popAccount) {
        this.popAccount = popAccount;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException unless the host is a PopMoneyActivity; onCreateView
        // depends on this reference having been stored first.
        popMoneyActivity = (PopMoneyActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.pop_limits_fragment,
                null);

        ListView listView = (ListView) view.findViewById(R.id.pop_limit_list);
        PopLimitsAdapter popLimitsAdapter = new PopLimitsAdapter(getActivity());

        // Must not be null, since each key below is looked up directly on it; a key with no entry
        // just skips that section.
        HashMap<String, List<PopLimit>> popLimits = popMoneyActivity
                .getPopLimits();

        List<PopLimit> threeBusinessDayPaymentLimitsbankLimit = popLimits
                .get("3BusinessDayPaymentLimitsbank");
        if (threeBusinessDayPaymentLimitsbankLimit!= null){
            // Each present list needs at least one element. Its first limit has its payment type
            // overwritten with the heading text and is added as the separator, then added again as
            // an ordinary row by the loop, so a list of 3 limits yields 4 rows: one heading and
            // three items.
            threeBusinessDayPaymentLimitsbankLimit.get(0).setPaymentType("3-Business Days Bank Limits");
            popLimitsAdapter.addSeparatorItem(threeBusinessDayPaymentLimitsbankLimit.get(0));
            for (PopLimit popLimit : threeBusinessDayPaymentLimitsbankLimit) {
                popLimitsAdapter.addItem(popLimit);
            }
        }
        
        List<PopLimit> nextBusinessDayPaymentLimitsbankLimit = popLimits
               .get("nextBusinessDayPaymentLimitsbank");
        
        if (nextBusinessDayPaymentLimitsbankLimit!= null){
            nextBusinessDayPaymentLimitsbankLimit.get(0).setPaymentType("Next Business Day Bank Limits");
            popLimitsAdapter.addSeparatorItem(nextBusinessDayPaymentLimitsbankLimit.get(0));
            for (PopLimit popLimit : nextBusinessDayPaymentLimitsbankLimit) {
                popLimitsAdapter.addItem(popLimit);
            }
        }
        
        // The phone/mail sections repeat the bank pattern, so their rows follow both bank
        // sections.
        List<PopLimit> threeBusinessDayPaymentLimitsPhoneMailLimit = popLimits
                .get("3BusinessDayPaymentLimitsPhoneMail");
        
        if (threeBusinessDayPaymentLimitsPhoneMailLimit!= null){
            threeBusinessDayPaymentLimitsPhoneMailLimit.get(0).setPaymentType("3-Business Days Payment Limits");
            popLimitsAdapter.addSeparatorItem(threeBusinessDayPaymentLimitsPhoneMailLimit.get(0));
            for (PopLimit popLimit : threeBusinessDayPaymentLimitsPhoneMailLimit) {
                popLimitsAdapter.addItem(popLimit);
            }
        }
        
        List<PopLimit> nextBusinessDayPaymentLimitsPhoneMailLimit = popLimits
                .get("nextBusinessDayPaymentLimitsPhoneMail");
        if (nextBusinessDayPaymentLimitsPhoneMailLimit!= null){
            nextBusinessDayPaymentLimitsPhoneMailLimit.get(0).setPaymentType("Next Business Day Payment Limits");
            popLimitsAdapter.addSeparatorItem(nextBusinessDayPaymentLimitsPhoneMailLimit.get(0));
            for (PopLimit popLimit : nextBusinessDayPaymentLimitsPhoneMailLimit) {
                popLimitsAdapter.addItem(popLimit);
            }
        }
        
        

        // The adapter is attached only after every section has been added, so rows appear in the
        // order they were appended.
        listView.setAdapter(popLimitsAdapter);

        return view;
    }

	@Override
	public void onResume() {
		// Runs on every resume, so the page view is sent again each time the user returns to this
		// screen; the third argument is passed as an empty string.
		super.onResume();
		// Set up site catalyst
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
        		  getString(R.string.pagename_popmoney_limits), 
        		  getString(R.string.sitesection_popmoney),
        		  "");
	}
	
	
}
