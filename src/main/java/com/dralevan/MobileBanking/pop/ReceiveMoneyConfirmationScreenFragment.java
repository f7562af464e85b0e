/*
 * Shows the confirmation screen after money is received, listing the PopReceivePaymentResponse
 * entries that the hosting PopMoneyActivity holds, under a header whose content depends on how
 * many payments were received. onCreateView inflates the list and its header and starts a
 * background thread that reads the pending-payment count and then, on the UI thread, hides the
 * deposit-again button and refreshes the dashboard fragment. onActivityCreated takes the shared
 * array from the activity, binds the adapter, fills the header through showConfirmation and sends
 * an analytics event for the first payment. The two buttons either open AllyBankUserActivity or
 * hand control back to the activity's receive-money listener.
 */
package com.dralevan.MobileBanking.pop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.pop.adapters.ReceiveMoneyConfirmationAdapter;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.PopReceivePaymentResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceiveMoneyConfirmationScreenFragment extends Fragment implements View.OnClickListener {
	private Button mButtonViewScheduleActivity,mButtonMakeAnotherDeposit;
	private TextView mConfirmationNumber;
	private ListView mListView;
	private TextView textViewPaymentID;
	private TextView textViewConfirmationTitle;
	private TextView textLaunchAllySite;
	private PopMoneyActivity popActivity;
	private POPManager popManager;
	private LinearLayout listHeaderView;
	/**
	 * Built and used only inside showConfirmation; the format fields hold the raw string resources
	 * before String.format fills them.
	 */
	private String to_Account_Details_Header=null;
	private String to_Account_Details_Header_format=null;
	private String singlePaymentConfirmation=null;
	private String singlePaymentConfirmationformat=null;
	View mview =null;

	/**
	 * Replaced in onActivityCreated by the activity's own list, which may be null, so this empty
	 * list only matters until then.
	 */
	ArrayList<PopReceivePaymentResponse> mconfirmationArray = new ArrayList<PopReceivePaymentResponse>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.popmoney_receive_money_confirmation_list,
				container, false);

		mListView = (ListView)v.findViewById(R.id.lv_confirmation_detials);

		// The header is inflated without a parent and added to the ListView, so it scrolls with
		// the rows; the four text views below are looked up in the header, not in v.
		listHeaderView = (LinearLayout)inflater.inflate(R.layout.pop_money_receive_header_view, null);

		mListView.addHeaderView(listHeaderView);

		textViewPaymentID= (TextView)listHeaderView.findViewById(R.id.textView_payment_id);
		textViewConfirmationTitle= (TextView)listHeaderView.findViewById(R.id.confirmation_title_tv);
		textLaunchAllySite = (TextView)listHeaderView.findViewById(R.id.tv_launch_ally_site);
		mConfirmationNumber = (TextView) listHeaderView.findViewById(R.id.confirmation_number);

		mButtonViewScheduleActivity = (Button) v.findViewById(R.id.button_scheduled_activity);
		mButtonMakeAnotherDeposit = (Button) v.findViewById(R.id.button_make_another_deposit);

		mButtonViewScheduleActivity.setOnClickListener(this);
		mButtonMakeAnotherDeposit.setOnClickListener(this);
		// Reads the count off the main thread, then posts the view changes back through
		// runOnUiThread, because views may only be touched on the UI thread.
		Thread lCountThread=new Thread(new Runnable() {
			int lCount;
			@Override
			public void run() {

				try {
					lCount = getPendingPaymentCount();
					getActivity().runOnUiThread(new Runnable() {					
						@Override
						public void run() {

							// No pending payments are left to deposit, so offering another deposit
							// is hidden.
							if (lCount==0) {
								mButtonMakeAnotherDeposit.setVisibility(View.GONE);
							}
							if (popActivity.getmPopMoneyFragment() != null){

								popActivity.getmPopMoneyFragment().refereshDashBoard();
							}
						}
					});
				} catch (Exception e) {
				}
			}
		});
		lCountThread.start();

		return v;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		if(!hidden)
		{
			if(popActivity!=null)
			{

				// Records 40 as the activity's current fragment index before asking it to rebuild
				// the options menu.
				popActivity.setCurrentFragmentIndex(40);
				popActivity.supportInvalidateOptionsMenu();

			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		popActivity = (PopMoneyActivity)this.getActivity();
		// The adapter and the header both read this same list held by the activity.
		mconfirmationArray = popActivity.getConfirmationArray();
		if(mconfirmationArray!=null)
		{
			ReceiveMoneyConfirmationAdapter adapter = new ReceiveMoneyConfirmationAdapter(popActivity,mconfirmationArray);
			mListView.setAdapter(adapter);;

			showConfirmation();
		}
		else
		{
			Toast.makeText(popActivity, "mconfirmationArray null", Toast.LENGTH_LONG).show();	
		}

		// Analytics are sent only when at least one payment exists, and only the first payment's
		// amount is reported.
		if((mconfirmationArray!=null)&&(mconfirmationArray.size()!=0)){

			PopReceivePaymentResponse payment = mconfirmationArray.get(0);
			if (payment != null){

				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				// Each call adds an event to the map and returns it, so the events accumulate
				// before being sent together with the page name.
				hashMap = SiteCatalyst.getInstance().setSiteCatalystEvent(getString(R.string.eventname_complete_transaction), 
						getString(R.string.eventvalue_popmoney_get_money), hashMap);

				// Strips the currency sign and grouping commas, so "$1,250.00" is sent as
				// "1250.00".
				String amount = payment.getAmount().replace("$", "").replace(",", "");
				hashMap = SiteCatalyst.getInstance().setSiteCatalystEvent(getString(R.string.eventname_transaction_amount), 
						amount, hashMap);


				SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(getString(R.string.pagename_confirmation), 
						getString(R.string.sitesection_popmoney),  
						getString(R.string.subchannel_get_money), hashMap);

			}
		}

	}
	public void showConfirmation()
	{

		if(mconfirmationArray!=null)
		{
			// With several payments the header shows the destination account and the reference
			// link instead of a single confirmation number; the account is taken from the first
			// entry only.
			if(mconfirmationArray.size()>1)
			{
				textViewPaymentID.setVisibility(View.VISIBLE);
				textViewConfirmationTitle.setVisibility(View.VISIBLE);
				textLaunchAllySite.setVisibility(View.VISIBLE);
				mConfirmationNumber.setVisibility(View.GONE);
				init_Confirmation_header();
				to_Account_Details_Header=mconfirmationArray.get(0).getToAccount().getNickName()+" "+mconfirmationArray.get(0).getToAccount().getMaskedAccountNumber();
				listHeaderView.setVisibility(View.VISIBLE);
				to_Account_Details_Header_format=getResources().getString(R.string.popmoney_confimation_screen);
				to_Account_Details_Header = String.format(to_Account_Details_Header_format, to_Account_Details_Header);	

				textViewPaymentID.setText(to_Account_Details_Header);			
			}
			else if(mconfirmationArray.size()==1)
			{
				textViewPaymentID.setVisibility(View.GONE);
				mConfirmationNumber.setVisibility(View.VISIBLE);
				singlePaymentConfirmation=mconfirmationArray.get(0).getPaymentID();
				singlePaymentConfirmationformat =getResources().getString(R.string.popmoney_receivemoney_confirmation);
				singlePaymentConfirmation= String.format(singlePaymentConfirmationformat, singlePaymentConfirmation);
				mConfirmationNumber.setText(singlePaymentConfirmation);			
			}
		}
	}
	private void   init_Confirmation_header()
	{
		// The reference string must be at least 94 characters long, because setSpan throws when
		// the range 68 to 94 runs past its end.
		SpannableString policyText = new SpannableString(getResources().getString(R.string.popmoney_confimation_screen_reference));

		ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
			public void onClick(View view) {
				/*open the privacy page in a browser*/
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.bank.example/privacy"));
				startActivity(i);

			}
			// Removes the default underline so the link is styled only by the TextAppearanceSpan.
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		};
		/*the link covers a fixed character range of the reference text*/
		policyText.setSpan(privacyPolicyClickableSpan,68,94,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		policyText.setSpan(new TextAppearanceSpan(getActivity(), R.style.rsaVerifyTryAgainTextTheme), 68,94, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		/*set the reference text with its link*/
		textLaunchAllySite.setText(policyText, TextView.BufferType.SPANNABLE);
		/*set movement method so the link can be clicked*/
		textLaunchAllySite.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View aView) {
		switch(aView.getId())
		{
		case R.id.button_scheduled_activity :
		{
			Intent intent=new Intent(popActivity,AllyBankUserActivity.class);	
			startActivity(intent);

		}  
		break;
		case R.id.button_make_another_deposit: 
		{
			// Navigation to a new deposit is left to the listener held by the activity.
			popActivity.mpopMoneyReceiveMoneyListener.depositAnotherPayment();  	
		}
		break;
		}

	}
	private int getPendingPaymentCount()
	{
		int lPendingPaymentCount=0;
		try
		{
			// If the manager call throws, the stack trace is printed and 0 is returned, which then
			// hides the deposit button.
			lPendingPaymentCount=AppManager.getInstance().getPopManager().getPendingPaymentCount();
		}
		catch(Exception ex)
		{

			ex.printStackTrace();
		}
		return lPendingPaymentCount;
	}
}
