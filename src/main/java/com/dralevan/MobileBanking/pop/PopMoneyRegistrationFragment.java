/*
 * Drives the pop money registration screen. A start button and a tappable lead-in in an info text
 * both call registerForPopMoney, and a help button shows another fragment. Depending on the
 * POPManager status, a worker thread either creates a user (customer lookup, createUser, signOn,
 * signOnToCashEdge) or updates an existing profile (updateCashEdge, pending-token check, phone
 * lookup, addMobile). Both paths keep their progress in the fields phoneNumber, isTokenInSession
 * and isPhoneNumberFound. They end on the landing fragment, the register phone fragment, an outage
 * fragment or a dialog. isFromRegisterNumber chooses between the first two.
 */
package com.dralevan.MobileBanking.pop;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.CustomListenerAnimatedFragment;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.AuthenticationManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.pop.CashEdgeAPIResponse;
import com.dralevan.common.objects.pop.CashEdgeAddMobileResponse;
import com.dralevan.common.objects.pop.CashEdgeSignOn;
import com.dralevan.common.objects.pop.PopCustomerResponse;
import com.dralevan.common.objects.pop.PopPhone;
import com.dralevan.common.objects.pop.PopUnvalidatedTokens;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;

import org.json.JSONException;

/*********************************************************************************
 * Class name: PopMoneyRegistrationFragment
 * 
 * Description: This class extends CustomListenerAnimatedFragment and is 
 * 					responsible for running the pop money registration fragment 
 * 					for user registration on pop money
 * 					It is called within the PopMoneyActivity
 * 
 ********************************************************************************/

public class PopMoneyRegistrationFragment extends CustomListenerAnimatedFragment
{
	/**
	 * Host activity, cast in onActivityCreated. It stays null until then, and every click handler
	 * and worker thread reads it.
	 */
	private PopMoneyActivity popActivity;
	/**
	 * Phone taken from retrievePopCustomers, but only when its type is DayPhone or EvePhone. Any
	 * other type leaves the earlier value, which is null on first use. It is written and read on
	 * the worker threads and passed on to the register phone fragment.
	 */
	private String phoneNumber;
	private boolean isEditingProfile;
	/**
	 * Set by updateUserProfile to whether the pending phone token list was non-empty. When it is
	 * true, the profile phone lookup is skipped.
	 */
	private boolean isTokenInSession;
	/**
	 * Set to true when the customer phone matches a pending token or a profile phone. Nothing in
	 * this class sets it back to false, so a later updateUserProfile run on the same instance
	 * skips addMobile.
	 */
	private boolean isPhoneNumberFound = false;
	/**
	 * True when registration starts from the link in the info text and false when it starts from
	 * the start button. After success it selects the register phone fragment over the landing
	 * fragment.
	 */
	public boolean isFromRegisterNumber = false;
	
	/**
	 * Resolved in onActivityCreated. The spans read these colors in updateDrawState at draw time,
	 * which comes after onActivityCreated even though the spans are built earlier, in
	 * onViewCreated.
	 */
	public int purpleColor = 0;
	public int blackColor = 0;

	@Override
	public void onHiddenChanged(boolean hidden)
	{		
		// Acts only when the fragment is shown again. It restores index 11 as the host's current
		// fragment and invalidates the options menu so it is rebuilt. Hiding changes nothing here.
		if(!hidden)
		{
			Log.d("Ally", "onHiddenChanged start");
			if(popActivity != null)
			{
				popActivity.setCurrentFragmentIndex(11);
				popActivity.supportInvalidateOptionsMenu ();
			}	
		}
		super.onHiddenChanged(hidden);		
	}


	/******************************************************
	 * onActivityCreated
	 * 
	 * Override the onActivityCreated method in order to 
	 * set up resources for the fragment that can be safely 
	 * used by other components.
	 ******************************************************/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "onActivityCreated start");
		
		// The cast throws ClassCastException if any other activity hosts this fragment.
		popActivity = (PopMoneyActivity)getActivity();		
		
		purpleColor = popActivity.getResources().getColor(R.color.allyPurple);
		blackColor = popActivity.getResources().getColor(R.color.allyGray);
		
		// Turns off the drawer indicator on the host's toggle while this screen is set up.
		popActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		super.onActivityCreated(savedInstanceState);
		
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "onActivityCreated end");
	}

	/******************************************************
	 * onCreateView
	 * 
	 * Override the onCreateView method in order to inflate 
	 * the associated layout for the fragment.
	 ******************************************************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "onCreateView start");
		
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.pop_money_fragment_registration, container, false);
		
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "onCreateView end");
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// All three setups call getView(), which is only non-null once onCreateView has returned,
		// so they run here.
		setupStartUsingPopButton();
		setupHelpAndFAQButton();
		setupRegisterTextViewHTMLLikeButton();
	}
	
	/******************************************************
	 * setupRegisterTextViewHTMLLikeButton
	 * 
	 * This method styles the start of the receive info text 
	 * as a purple link. Tap on it starts registration and then
	 * takes user to the register phone fragment
	 ******************************************************/
	private void setupRegisterTextViewHTMLLikeButton()
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "setupRegisterTextViewHTMLLikeButton start");
		
		TextView textview = (TextView)getView().findViewById(R.id.textview_pop_registration_receive_info_second);
    
		ClickableSpan clickableSpan = new ClickableSpan() {
			public void onClick(View textView) {
				//do nothing
			}
			public void updateDrawState(TextPaint ds) {
				ds.setColor(blackColor);
				ds.setUnderlineText(false);
			}
		};
    
		SpannableString spannableString = new SpannableString(textview.getText());
		// From index 35 to the end, the text is drawn in blackColor without underline, and taps
		// there do nothing. The text must be at least 37 characters long, or the second setSpan
		// throws IndexOutOfBoundsException.
		spannableString.setSpan(clickableSpan, 35, textview.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    
		ClickableSpan clickableSpanOnly = new ClickableSpan() {
			public void onClick(View textView) {
				PopMoneyRegistrationFragment.this.isFromRegisterNumber = true;
				registerForPopMoney();
			}
			public void updateDrawState(TextPaint ds) {
				ds.setTypeface(Typeface.DEFAULT_BOLD);
				ds.setColor(purpleColor);
			}
		};
    
		// Characters 0 to 36 become the bold purple link that sets isFromRegisterNumber and starts
		// registration. This range overlaps the first span at indexes 35 and 36.
		spannableString.setSpan(clickableSpanOnly, 0, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    
		textview.setText(spannableString);
		// Without LinkMovementMethod, the TextView would not pass taps to ClickableSpan.onClick.
		textview.setMovementMethod(LinkMovementMethod.getInstance());
		
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "setupRegisterTextViewHTMLLikeButton end");
	}
	
	/**********************************************
	 * setupStartUsingPopButton
	 * 
	 * This method presents  start using pop button
	 * Tapping on this button, directs user to registration
	 **********************************************/
	private void setupStartUsingPopButton()
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "setupStartUsingPopButton start");
		
		TypefacedButton button = (TypefacedButton) getView().findViewById(R.id.button_pop_registration_start);
		
		button.setOnClickListener(new View.OnClickListener()
		{						
			@Override
			public void onClick(View v) 
			{
				// Clearing the flag sends a successful registration to the landing fragment
				// instead of the register phone fragment.
				PopMoneyRegistrationFragment.this.isFromRegisterNumber = false;
				registerForPopMoney();
			}
		});
		
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "setupStartUsingPopButton end");
	}
	
	/**********************************************
	 * setupHelpAndFAQButton()
	 * 
	 * This method presents help and FAQ button
	 ********************************************/
	private void setupHelpAndFAQButton()
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "setupHelpAndFAQButton start");
		
		TypefacedButton button = (TypefacedButton) getView().findViewById(R.id.button_pop_registration_help);
		
		button.setOnClickListener(new View.OnClickListener()
		{						
			@Override
			public void onClick(View v) 
			{
				popActivity.startProgressDialog(false);
				popActivity.showFragment(29);
			}
		});
		
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "setupHelpAndFAQButton end");
	}
	
	/********************************
	 * registerForPopMoney
	 * 
	 * Creates the pop user or updates the profile
	 * depending on the current pop status
	 *******************************/
	private void registerForPopMoney()
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "registerForPopMoney start");

		try{
			
			((BaseActivity)getActivity()).startProgressDialog(false);
			final POPManager popManager = AppManager.getInstance().getPopManager();
			final AuthenticationManager authManager = AppManager.getInstance().getAuthManager();		

			// Unregistered customers get a new user through createPopUser, and Registered ones go
			// through updateUserProfile. Both return at once because their work runs on a new
			// thread.
			if(popManager.getStatusType() == POPManager.PopStatusType.Unregistered)
			{

				createPopUser(popManager, authManager);
			}
			else if(popManager.getStatusType() == POPManager.PopStatusType.Registered)
			{
				// only update the profile if the agreement has not been accepted yet
				if(! popManager.popAgreementStatus())

				{
					updateUserProfile(popManager, authManager);					
				}
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
		
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "registerForPopMoney end");		
	}

	/*****************************************
	 * createPopUser
	 * 
	 * @param popManager
	 * @param authManager
	 * 
	 * Create a new User on pop money
	 *****************************************/
	private void createPopUser (final POPManager popManager, final AuthenticationManager authManager)
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser start");
		
		// Network calls run on a new thread, so the caller returns straight after trd.start().
		// This thread then drives all navigation and dialogs from the results.
		Thread trd = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Attaches a Looper to the worker thread so code on it may create a Handler. A
				// second prepare on the same thread would throw, but each call starts a fresh
				// thread.
				Looper.prepare();  			
				PopCustomerResponse customerResponse = popManager.retrievePopCustomers();

				// Only OPStatus 0 continues. Any other status shows the generic error dialog.
				if(customerResponse.getOPStatus() == 0)
				{
					Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser customerResponse.getOPStatus() == 0");

	
					// A zero OPStatus can still carry one of the four codes from
					// customerResponseErrors. Such a code stops the flow with the response's own
					// error instead of creating a user.
					final ArrayList<String> errors = customerResponseErrors();

					if ((errors.contains(customerResponse.getErrorCode()))) {
					
						Log.e("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser customerResponse.getErrorCode()= "+customerResponse.getErrorCode());

						popActivity.stopProgressDialog();
						AppManager.displayErrorDialog(customerResponse.getError(), getActivity());

					} 
					else 
					{
						// The names are joined with a space, so "A" and "B" give "A B".
						// updateUserProfile joins them without one.
						String fullName = customerResponse.getFirstName() + " " + customerResponse.getLastName();
						String cif = authManager.getUsername().getCif();
						String emailAddress = authManager.getUsername().getEmailAddress();
						String segmentCode = authManager.getUsername().getSegmentCode();
						
						Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser segmentCode= "+segmentCode);
                                            
						if(customerResponse.getPhoneType().equalsIgnoreCase("DayPhone")){
                            setPhoneNumber(customerResponse.getPhoneID());
						}
						else if(customerResponse.getPhoneType().equalsIgnoreCase("EvePhone"))
						{
                           
                             setPhoneNumber(customerResponse.getPhoneID());
						}
                         
						Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser phoneNumber="+getPhoneNumber());
                           
						// cif is passed as both the first and second argument. The phone is
						// whatever setPhoneNumber last stored.
						CashEdgeAPIResponse createUserResponse = 
                               
                               popManager.createUser(cif, cif, emailAddress,
								segmentCode, customerResponse.getBirthDate() , 
								customerResponse.getSocialSecurityNumber(), fullName, 
								customerResponse.getFirstName(), customerResponse.getLastName(), 
								customerResponse.getMiddleName(), getPhoneNumber());

						boolean showErrorDialog = false;
						
						// There are three outcomes. A non-zero OPStatus shows the response's error
						// dialog. Status code "0" continues to sign-on. "4380", "4030" or any
						// other code shows an outage fragment.
						if (createUserResponse.getOPStatus() == 0)
						{
							if (createUserResponse.getStatusCode().equalsIgnoreCase("0"))
							{
								Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser response is successful status code is 0");

								// Sign-on needs the user just created, so it runs only after a "0"
								// from createUser. signOnToCashEdge in turn runs only after a "0"
								// sign-on.
								CashEdgeSignOn cashEdgeSignOnResponse = popManager.signOn(cif);

								if(cashEdgeSignOnResponse.getOPStatus() == 0)
								{
									if(cashEdgeSignOnResponse.getStatusCode().equalsIgnoreCase("0"))
									{
										Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser sign on response is successful status code is 0");
										
										// call signOnToCashEdge()
										POPManager.PopAgreementStatusType agreementSuccess = popManager.signOnToCashEdge(cif, segmentCode, emailAddress) ;
										
										Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser PopAgreementStatusType "+agreementSuccess);
										
										if (agreementSuccess == POPManager.PopAgreementStatusType.AgreementSuccess)
										{
											// Both branches mark the manager as logged in; only
											// the destination differs.
											if(isFromRegisterNumber){
												popManager.setLoggedIn(true);
												presentPopRegisterPhoneFragment(phoneNumber);	
											}
											else{
											    popManager.setLoggedIn(true);
											    presentPopLandingFragment();
											}
											
										} 
										else
										{
											showErrorDialog = true;
										}
									}
									else
									{
										showErrorDialog = true;
									}
								}
								else
								{
									showErrorDialog = true;
								}
								// Each of the three failures (OPStatus, status code, agreement)
								// ends here. All of them show the error carried by the sign-on
								// response, not by createUser or signOnToCashEdge.
								if (showErrorDialog)
								{
									Log.e("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser showErrorDialog is true ");
								    popActivity.stopProgressDialog();
								    AppManager.displayErrorDialog(cashEdgeSignOnResponse.getError(), getActivity());
								}
							}
							else if(createUserResponse.getStatusCode().equalsIgnoreCase("4380") || createUserResponse.getStatusCode().equalsIgnoreCase("4030" ))
							{
								Log.e("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser createUserResponse status code is"+createUserResponse.getStatusCode());
								
								// Message code FTE106 or EQW23 selects the email outage text.
								// Otherwise the status description decides between the
								// already-registered and generic outages. It is trimmed and
								// compared ignoring case, so " user already registered " also
								// matches.
								if (createUserResponse.getMessageCode().equalsIgnoreCase("FTE106") || createUserResponse.getMessageCode().equalsIgnoreCase("EQW23"))
								{
									Log.e("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser createUserResponse message code is"+createUserResponse.getMessageCode());
									
									popActivity.presentOutageFragment(null, getString(R.string.popRegisterEmailOutage), true, false);
									
								}
								else
								{
						    
							        if(createUserResponse.getStatusDescription().trim().equalsIgnoreCase("User already registered"))
							        {
							    	    Log.e("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser user alreadt registred");
							    	    
							    	    popActivity.presentOutageFragment(null, getString(R.string.popUserAlreadyRegisteredOutage), true, false);
							        }
							        else 
						            { 
							    	    Log.e("Ally:PopMoney",this.getClass().getName() + " : " + "generic pop error");
							    	    
							    	    popActivity.presentOutageFragment(null,  getString(R.string.popGenericOutage), true, false);
						            }
				                  }
							  }
							  else
							  {
								// Status codes other than "0", "4380" and "4030" get the generic
								// outage.
								popActivity.presentOutageFragment(null,  getString(R.string.popGenericOutage), true, false);
							  }
						}
						else
						{
							popActivity.stopProgressDialog();						
							AppManager.displayErrorDialog(createUserResponse.getError(), getActivity());
						}
					}
				}
				else
				{
					// A non-zero OPStatus from the customer lookup shows the generic error, not
					// the response's own error.
					popActivity.stopProgressDialog();
					AppManager.displayErrorDialog(APIError.genericError(), getActivity());
				}
			}

		});

		trd.start();
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "createPopUser end");
	}
	
	/*******************************************************************************************
	 * presentPopLandingFragment
	 * 
	 * Shows the landing fragment, loading the profile info first
	 * when the phone or email list is empty
	 */
	private void presentPopLandingFragment()
	{				
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "presentPopLandingFragment start");

		POPManager popManager = popActivity.mPOPManager;
		
		// If either list is null or empty, the profile is reloaded first. The activity's listener
		// is set on the manager, the progress dialog starts, and retrieveProfileInfoDetails gets
		// the same index 10 that the else branch shows directly. Both lists must be non-empty to
		// skip the load.
		if((popManager.getPhones() == null || popActivity.mPOPManager.getPhones().size() == 0) || (popManager.getEmails() == null || popActivity.mPOPManager.getEmails().size() == 0))
		{
			Log.d("Ally", "Email/mobile list is empty");
			
			popManager.setPopMoneyListener(popActivity.popMoneyListener);
			popActivity.startProgressDialog(false);
			popActivity.retrieveProfileInfoDetails(10);			
		}else{

			popActivity.showFragment(10);
			
			Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "presentPopLandingFragment end");
		}
	}
	
	/*****************************************
	 * presentPopRegisterPhoneFragment
	 * 
	 * Shows the register phone fragment with the
	 * phone number formatted as (123) 456-7890
	 * 
	 * ***************************************
	 */
	private void presentPopRegisterPhoneFragment(String phoneNumber)
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "presentPopRegisterPhoneFragment start");
		
		PopMoneyRegisterPhoneFragment popMoneyRegisterPhoneFragment = new PopMoneyRegisterPhoneFragment();
		Bundle bundle = new Bundle();
		// The pattern formats the first run of ten digits. If the stripped string is 5551234567,
		// it becomes "(555) 123-4567". Eleven digits, 15551234567, give "(155) 512-3456" followed
		// by "7". Fewer than ten digits pass through unchanged.
		bundle.putString("phoneNumber",PopUtilities.removeNonNumericalChars(phoneNumber).replaceAll("(\\d{3})(\\d{3})(\\d{4})", "($1) $2-$3"));
		popMoneyRegisterPhoneFragment.setArguments(bundle);
		
		popActivity.setCurrentFragmentIndex(43);
		popActivity.presentFragment(popMoneyRegisterPhoneFragment, false, true, true, R.id.fragment_swap_pop);
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "presentPopRegisterPhoneFragment end");		
	}
	
	/**
	 * Builds a fresh list of the four lookup codes on each call. createPopUser tests it with
	 * contains against getErrorCode, and updateUserProfile tests it against getError().getCode().
	 */
	public ArrayList<String> customerResponseErrors()
	{
		ArrayList<String> errors = new ArrayList<String>();
		errors.add("USB_SYS_058");
		errors.add("USB_COM_503");
		errors.add("USB_COM_505");
		errors.add("USB_COM_506");
		
		return errors;
	}
	
	/*******************************************
	 * updateUserProfile
	 * 
	 * @param popManager
	 * @param authManager
	 * 
	 * Updates the cash edge profile and makes sure
	 * the customer's phone number is registered
	 *******************************************/
	private void updateUserProfile(final POPManager popManager, final AuthenticationManager authManager )
	{   
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile start");
		
		// Uses the same threading as createPopUser: the caller returns at once, and this worker
		// makes every call and does every navigation.
		Thread trd = new Thread(new Runnable()
		{

			@Override
			public void run() 
			{
				
				Looper.prepare();   
                
				String cif = authManager.getUsername().getCif();
				String emailAddress = authManager.getUsername().getEmailAddress();
				String segmentCode = authManager.getUsername().getSegmentCode();
				
				// The returned string decides the outcome. "0" continues, "FAILED" is mapped to
				// "2000" below, and any other value selects an outage text in the final else.
				String updateCashEdgeResponse =  popManager.updateCashEdge(segmentCode,emailAddress,cif);  
                Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile updateCashEdgeStatus= "+updateCashEdgeResponse);
				
				Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile getting the mobile info");

				// Fetches the mobile info whatever updateCashEdge returned, before that result is
				// checked.
				popManager.retrieveMobileInfo();

				// Worked case: "FAILED" becomes "2000". That is not "0", FTE106, EQW23 or
				// "Registered", so it ends on the generic outage fragment.
				if( updateCashEdgeResponse.equalsIgnoreCase("FAILED")) updateCashEdgeResponse = "2000";
					 
				if(updateCashEdgeResponse.equalsIgnoreCase("0")){

					final PopCustomerResponse customerResponse = popManager.retrievePopCustomers();

					if(customerResponse.getOPStatus() == 0)
					{

						final ArrayList<String> errors = customerResponseErrors();

						// The check goes through getError(), so a response whose error is null
						// passes on to the phone handling.
						if(customerResponse.getError() != null && errors.contains(customerResponse.getError().getCode()))
						{

							Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile error while getting pop accounts"+customerResponse.getError().getCode());

							popActivity.stopProgressDialog();
							AppManager.displayErrorDialog(customerResponse.getError(), getActivity());
							// Returning here skips the token check, the phone lookup and addMobile
							// below.
							return;

						} 
						else
						{

							// The names are joined without a space, and the result is not used
							// further in this method.
							String fullName = customerResponse.getFirstName() + customerResponse.getLastName();

							if(customerResponse.getPhoneType().equalsIgnoreCase("DayPhone"))
							{
                                setPhoneNumber(customerResponse.getPhoneID());
							}
							else if(customerResponse.getPhoneType().equalsIgnoreCase("EvePhone"))
							{
	                           
								setPhoneNumber(customerResponse.getPhoneID());
							}                            
                                          
                                                      
							                           
							Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile calling the retrieveUnvalidatedTokens service");
							
							// Asks for pending tokens of type phone for the stored number. A
							// non-empty list sets isTokenInSession and is scanned for that number.
							PopUnvalidatedTokens popUnvalidatedTokens = popManager.retrieveUnvalidatedTokens("Pending", getPhoneNumber(), "phone");
							
							if ((popUnvalidatedTokens.getUpdatedProfileTokenList() != null) && (popUnvalidatedTokens.getUpdatedProfileTokenList().length() != 0))
							{
                               
								Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile setting session in toke to true");
                                setTokenInSession(true);
                                
								for ( int i = 0; i < popUnvalidatedTokens.getUpdatedProfileTokenList().length(); i++){
                                   
	                                try {
										final NullCheckingJSONObject token = new NullCheckingJSONObject(popUnvalidatedTokens.getUpdatedProfileTokenList().getJSONObject(i).toString());
										// The phone is compared with the token's emailAddress
										// field, ignoring case. The stored number must therefore
										// be in the same format as the token value to match.
										String emailOrPhone = token.getString("emailAddress");
										
										Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile proemailOrPhone="+emailOrPhone);

										if(emailOrPhone.equalsIgnoreCase(getPhoneNumber()))
										{
											Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile isPhoneNumberFound is true");
											isPhoneNumberFound = true;
											// From the start button, a match marks the manager
											// logged in, shows the landing fragment and ends the
											// thread. From the link, the register phone fragment
											// is shown, but the loop goes on. Afterwards both
											// later blocks are skipped, because isTokenInSession
											// and isPhoneNumberFound are true.
											if(!isFromRegisterNumber){
												popManager.setLoggedIn(true);
												presentPopLandingFragment();
												return;
											}
											else{
												presentPopRegisterPhoneFragment(getPhoneNumber());
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
                                }
								
							}else{
								Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile settign token in session to false");
								// The profile phone lookup below runs only when no tokens are
								// pending.
								setTokenInSession(false);
							}  
						}
					}
					else
					{
						Log.e("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile generic error");
						popActivity.stopProgressDialog();
						AppManager.displayErrorDialog(APIError.genericError(), getActivity());
						return;
					}

					// Reached only when retrievePopCustomers succeeded without a known error
					// code.
					if(!isTokenInSession())
					{

						/****  Strip the non-numeric characters. */
						String mobilePhoneNumber = PopUtilities.removeNonNumericalChars(getPhoneNumber());


						PopPhone popPhoneResponse = PopUtilities.findTokenForPhoneNumber(popManager, mobilePhoneNumber);

						if(popPhoneResponse != null){

							isPhoneNumberFound = true; 
						}

						// The test reads the field, not just this lookup's result, so a match from
						// the token scan or an earlier run also counts.
						if(isPhoneNumberFound)
						{
							Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile phone number is found from the list of getmobile info");
							
							if(!isFromRegisterNumber){
								popManager.setLoggedIn(true);
								presentPopLandingFragment();	
							}
							else{
								presentPopRegisterPhoneFragment(getPhoneNumber());
							}								
                            return;
						}

					}

					if(!isPhoneNumberFound)
					{
						Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile phone number is  not found");
					
						final String mobilePhoneNumber = PopUtilities.removeNonNumericalChars(getPhoneNumber());

						Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile adding the  phone number");
						
						// The number is added with "Text" as the second argument. Only status code
						// "0" counts as success.
						final CashEdgeAddMobileResponse addMobileResponse =  popManager.addMobile(mobilePhoneNumber, "Text");

						Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile adding the  phone number addMobile.getStatusCode()"+ addMobileResponse.getStatusCode());
						
					    if (addMobileResponse.getStatusCode().equalsIgnoreCase("0"))
						{
							Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile adding the  phone number success");

							   // After a successful add, the manager's mobile info is fetched
							   // again before navigating.
							   popManager.setLoggedIn(true);
								popManager.retrieveMobileInfo();
								
								if(isFromRegisterNumber){
									presentPopRegisterPhoneFragment(getPhoneNumber());
								}
								else{
									presentPopLandingFragment();
								}

						} 
						else
						{
							// Known failure codes map to information dialogs. 7135 or Email001
							// mean the phone limit is reached. 7132 or FTE105 mean the number is
							// already present. 7131 means the number was deleted too often. Any
							// other code shows the generic error.
							if (addMobileResponse.getStatusCode().equalsIgnoreCase("7135") || addMobileResponse.getStatusCode().equalsIgnoreCase("Email001"))
							{
								AppManager.displayInformationDialog("Limit Exceeded", "You already have two phone numbers in your profile. Please log in to allybank.com or call Ally to edit or remove one of these.", null, true, getActivity());
							}
							else if (addMobileResponse.getStatusCode().equalsIgnoreCase("7132") || addMobileResponse.getStatusCode().equalsIgnoreCase("FTE105"))
							{
								AppManager.displayInformationDialog("Already Present", "This phone number is already present in your profile.", null, false, getActivity());
							}
							else if (addMobileResponse.getStatusCode().equalsIgnoreCase("7131"))
							{
								AppManager.displayInformationDialog("Previously Deleted", "You cannot add a phone number and delete it more than twice.", null, false, getActivity());
							}
							else
							{
								AppManager.displayErrorDialog(APIError.genericError(), getActivity());
							}
						}
					}
				}
				else
				{
				         // Non-"0" results choose an outage. FTE106 or EQW23 show the email
				         // outage, "Registered" shows the already-registered outage, and anything
				         // else, including the mapped "2000", shows the generic outage.
				         if(updateCashEdgeResponse.equalsIgnoreCase("FTE106") || updateCashEdgeResponse.equalsIgnoreCase("EQW23")){
					           
					         popActivity.presentOutageFragment(null, getString(R.string.popRegisterEmailOutage), true, false);
				         }

				         else if(updateCashEdgeResponse.equalsIgnoreCase("Registered"))
				         { 
				            popActivity.presentOutageFragment(null,  getString(R.string.popUserAlreadyRegisteredOutage), true, false);
				         }
				        else
				        {	           
				        	popActivity.presentOutageFragment(null,  getString(R.string.popGenericOutage), true, false);
					
				        }
				}
			}
		});	
		// Here the end log comes before trd.start(), the reverse of createPopUser. This does not
		// affect the thread's work.
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "updateUserProfile end");
		trd.start();
	}
	
	/****************************************************************************
	 * 
	 * @param popManager
	 * @param phoneNumber
	 * @return the token id of the profile phone whose contact method
	 * matches the phoneNumber param, or null if there is none
	 * 
	 ****************************************************************************/
	private String findTokenStringForPhoneNumber(POPManager popManager, String phoneNumber)
	{
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "findTokenStringForPhoneNumber start");
		String returnString = null;
		String phoneContactMethod = null;
		
		// A null list throws NullPointerException in the for-each, and so does a phone whose
		// contact method is null.
		ArrayList<PopPhone> popPhones = popManager.getPhones();
		
		
		for (PopPhone currentPhone : popPhones)
		{
			phoneContactMethod = currentPhone.getContactMethod();
			// The first match wins. The comparison ignores case but does not strip formatting, so
			// "(555) 123-4567" does not match "5551234567". The int token id is returned as a
			// string.
			if (phoneContactMethod.equalsIgnoreCase(phoneNumber))
			{
				Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "findTokenStringForPhoneNumber phone numbe found phoneNumber= "+phoneNumber);
				returnString = Integer.toString(currentPhone.getTokenID());
				return returnString;
			}
		}
		
		Log.v("Ally:PopMoney",this.getClass().getName() + " : " + "findTokenStringForPhoneNumber end");
		return returnString;

	}

   /** @return the phoneNumber */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/** @param phoneNumber the phoneNumber to set */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/** @return the isEditingProfile */
	public boolean isEditingProfile() {
		return isEditingProfile;
	}

	/** @param isEditingProfile the isEditingProfile to set */
	public void setEditingProfile(boolean isEditingProfile) {
		this.isEditingProfile = isEditingProfile;
	}

	
	/**
	 * Reflects only the latest updateUserProfile run: true when pending phone tokens were found.
	 */
	public boolean isTokenInSession()
	{
		return isTokenInSession;
	}

	public void setTokenInSession(boolean isTokenInSession)
	{
		this.isTokenInSession = isTokenInSession;
	}
	
	public boolean isPhoneNumberFound() {
		return isPhoneNumberFound;
	}
	
	public void setPhoneNumberFound(boolean isPhoneNumberFound) {
		this.isPhoneNumberFound = isPhoneNumberFound;
	}
	
	@Override
	public void onResume()
	{
		super.onResume(); 
		
		// Sends the registration page name and the pop money section string, with an empty third
		// value, each time the fragment resumes.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_registration), getString(R.string.sitesection_popmoney), "");
	}

	@Override
	protected void onAnimationEnded() {}


}
