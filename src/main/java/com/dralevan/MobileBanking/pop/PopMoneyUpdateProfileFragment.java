/*
 * Shows the user's contact tokens (phones and emails) from POPManager in a verified list and an
 * unverified list, and sends a tap on an unverified token to an add, code-entry, code-expired or
 * delete screen shown by PopMoneyActivity. onAttach caches the host activity and the manager,
 * onCreate reads the isFromValidateInfo flag, and onViewCreated binds the views and calls
 * updateUI, which lays out the screen for one of two flows based on that flag. A tap runs
 * handleUnverifiedTokenClick, which starts a progress dialog and, on a worker thread, fills the
 * shared fields tokenId, tokenType, eventType and mContactToken. validatePendingSituation then
 * asks the manager for the token's validation state and either shows an error, opens a screen, or
 * hands off to validateResentAttempts. Those methods choose the screen inside runnables posted to
 * the UI thread, and the runnables read the shared fields.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopUnverifiedTokensAdapter;
import com.dralevan.MobileBanking.pop.adapters.PopVerifiedTokensAdapter;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.CashEdgeTokenValidationCodeResponse;
import com.dralevan.common.objects.pop.PopEmail;
import com.dralevan.common.objects.pop.PopPhone;
import com.dralevan.common.objects.pop.PopToken;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the Verified & Unverified tokens of the user in a list.
 * Displays Add Email and Add Phone options
 * Implements onClick of each unverified token. It is directed to validate or delete or enter another code screens.
 * 
 */

public class PopMoneyUpdateProfileFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores its Parcelable; no code in this class reads it
     * back.
     */
    public static final String ARG_STATE = "ArgState";

    private static String LOG_TAG =  "PopMoney-PopMoneyUpdateProfileFragment";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    
    /**
     * Obtained once in onAttach from AppManager; the display, info-text and validation methods all
     * read tokens and validation results through it.
     */
    private POPManager mPopManager = null;
    private PopMoneyActivity popActivity;
    
    /**
     * Formatted display strings for the verified list, built by displayValidatedTokens; entries
     * are appended on each run.
     */
    private List<String> verifiedTokenList = new ArrayList<String>();
    private List<PopToken> mValidatedTokens;    
    private List<PopToken> mUnvalidatedTokens;
    
    /**
     * tokenId, tokenType and eventType are written on the worker thread in
     * handleUnverifiedTokenClick and read later by UI-thread runnables, so they describe the most
     * recently tapped token.
     */
    private String tokenId = null;
    private String tokenType = null;
    private String eventType = null;
    
    private PopPhone mPhoneToken = null;
    private PopEmail mEmailToken = null;
    
    /**
     * Raw contact method of the tapped token, passed to the add, code-entry and code-expired
     * screens.
     */
    private String mContactToken = null;
    
    private ListView mUnverifiedTokenslist;
    private ListView mVerifiedTokenslist;
    
    private PopUnverifiedTokensAdapter mUnverifiedTokenAdapter;
    private PopVerifiedTokensAdapter mVerifiedTokenAdapter;
    
    private TextView mVerifiedTokensHeader = null;
    private TextView mUnVerifiedTokensHeader = null; 
    
    private TextView mAddPhoneTxt;
    private TextView mAddEmailTxt;
    private TextView mAddPhoneForVerified;
    private TextView mAddEmailForVerified;
    
    private View mlineDivider1;
    private View mlineDivider2;
    
    
    /**
     * Set to true by displayUnvalidatedTokens when there are no unvalidated tokens;
     * displayValidatedTokens reads it, so it only has an effect when the unvalidated list is
     * processed first.
     */
    private boolean mOnlyVerifiedTokensPresent = false;
    
    // From Validate Info screen
    private boolean isFromValidateInfo;
    
    /**
     * Set by the item click listener before handleUnverifiedTokenClick runs; the delete screen
     * opened from the click handler and from validatePendingSituation receives this value.
     */
    private String contactMethod = null;
    
    private TypefacedTextView mProfileInfoText = null;
    
    
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
    	LOGGER.d("onCreate() START");
        super.onCreate(savedInstanceState);
        
        if (getArguments() != null) {
            // A missing key reads as false, which selects the update-profile flow in updateUI and
            // the title logic.
            isFromValidateInfo = getArguments().getBoolean("isFromValidateInfo");
            LOGGER.d("isFromValidateInfo is :::" + isFromValidateInfo);
        }
        
        LOGGER.d("onCreate() END");
    }
    
   
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only when the fragment becomes visible again: it passes index 18 to the activity
        // and rebuilds the options menu. It is skipped until onAttach has set popActivity.
        if(!hidden){
           if (popActivity != null) {
              popActivity.setCurrentFragmentIndex(18);
              popActivity.supportInvalidateOptionsMenu();
           }
        }
        super.onHiddenChanged(hidden);
        
    }
    
    
    @Override
    public void onAttach(Activity activity) {
        
        // Casts getActivity() rather than the parameter, so the host must be a PopMoneyActivity or
        // the cast throws ClassCastException.
        popActivity = (PopMoneyActivity) getActivity();
        
        
        // Get POP Manager Instance
        try {
            // Failures are only logged, so mPopManager stays null in that case.
            mPopManager = AppManager.getInstance().getPopManager();
        } catch (Exception e) {
        	LOGGER.d("Exception occured while getting PopManager instance e::"+e.getMessage());
        }
        super.onAttach(activity);
    }
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The title depends on the flow; both the stored fragment title and the visible activity
        // title are set.
        if(isFromValidateInfo) {
           popActivity.setProfileInfoFragmentTitle(popActivity.getString(R.string.popmoney_validate_info_title));
           popActivity.setTitle(popActivity.getString(R.string.popmoney_validate_info_title));
        } else {
           popActivity.setProfileInfoFragmentTitle(popActivity.getString(R.string.popmoney_update_profile_title));
           popActivity.setTitle(popActivity.getString(R.string.popmoney_update_profile_title));
        }
        
        // Sends the same analytics page view in both flows.
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.UPDATE_YOUR_PROFILE, 
                SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.REGISTER);
    }    
    
    /**
    * Creates the fragment with the given state stored under ARG_STATE.
    * @return PopMoneyUpdateProfileFragment
    */
   public static PopMoneyUpdateProfileFragment newInstance(Parcelable state) {
       
	LOGGER.d("newInstance() START");
        
       final Bundle bundle = new Bundle();
       // The caller's state is stored under ARG_STATE; onCreate reads only the isFromValidateInfo
       // flag, so this bundle leaves that flag false.
       bundle.putParcelable(ARG_STATE, state);
   
       final PopMoneyUpdateProfileFragment popUpdateProfileFragment = new PopMoneyUpdateProfileFragment();
       popUpdateProfileFragment.setArguments(bundle);
       
       LOGGER.d("newInstance() END");
       
       return popUpdateProfileFragment;
       
    }
    
    
	// Inflates the layout; views are set up in onViewCreated.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		LOGGER.d("onCreateView() START");
		
		// Inflated with a null parent, so the root is not attached here and the fragment framework
		// adds it to the container.
		View rootView = inflater.inflate(R.layout.pop_money_update_profile, null);
		return rootView;
	}
	
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        
    	LOGGER.d("onViewCreated() START");
    	
        super.onViewCreated(view, savedInstanceState);
        
        // All views are looked up before updateUI, which changes their visibility and adapters.
        mProfileInfoText = (TypefacedTextView) view.findViewById(R.id.tv_update_profile_info);
        mVerifiedTokensHeader = (TextView) view.findViewById(R.id.tv_verified_tokens);
        mUnVerifiedTokensHeader = (TextView) view.findViewById(R.id.tv_unverified_tokens);
        
        mUnverifiedTokenslist = (ListView) view.findViewById(R.id.pop_unverified_tokens_lv);
        mVerifiedTokenslist = (ListView) view.findViewById(R.id.pop_verified_tokens_lv);
        
        mAddPhoneTxt = (TextView) view.findViewById(R.id.tv_add_new_phone_number);
        mAddEmailTxt = (TextView) view.findViewById(R.id.tv_add_new_email);
        mAddPhoneForVerified = (TextView) view.findViewById(R.id.tv_verified_add_new_phone_number);
        mAddEmailForVerified = (TextView) view.findViewById(R.id.tv_verified_add_new_email);
        
        mlineDivider1 = (View) view.findViewById(R.id.unverified_tokens_list_lineSeparotor);
        mlineDivider2 = (View) view.findViewById(R.id.verified_tokens_list_lineSeparotor);
        
        // Display Validated and UnValidated Token Lists
        updateUI();
                               
        // Both add-phone views open the same add-phone screen with no prefilled number; the two
        // add-email views do the same for email.
        mAddPhoneTxt.setOnClickListener(new View.OnClickListener() { 
           
           public void onClick(View v) {
              popActivity.presentPopAddPhoneFragment(null, true, false, isFromValidateInfo );      
           } });
        
        mAddEmailTxt.setOnClickListener(new View.OnClickListener() {
           
           public void onClick(View v) {
              popActivity.presentPopAddEmailFragment(null, true, isFromValidateInfo);
           }
        });
        
        mAddPhoneForVerified.setOnClickListener(new View.OnClickListener() {
           
           public void onClick(View v) {
              popActivity.presentPopAddPhoneFragment(null, true, false, isFromValidateInfo);                  }
        });
        
        mAddEmailForVerified.setOnClickListener(new View.OnClickListener() {
           
           public void onClick(View v) {
              popActivity.presentPopAddEmailFragment(null, true, isFromValidateInfo);
           }
        });
        
        // Only the unverified list responds to item taps.
        mUnverifiedTokenslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                PopToken selectedToken = (PopToken) mUnverifiedTokenAdapter.getItem(position);
                
                // contactMethod is captured here on the UI thread so that it is set before any
                // delete screen is opened for this token.
                contactMethod = selectedToken.getContactMethod();
                
                handleUnverifiedTokenClick(selectedToken);
            }
        });
    
        LOGGER.d("onViewCreated() END");
    }
    
    private void setUpValidateInfoText() {
       
       // Picks the message by which lists are non-empty. For example, one email and no phones
       // gives the email-only text. If either list is null, or both are empty, the text is not
       // changed.
       if(mPopManager.getEmails() != null && mPopManager.getPhones() != null) {
          if(((mPopManager.getEmails()).size() > 0) && ((mPopManager.getPhones()).size() > 0))
          {
             mProfileInfoText.setText(R.string.pop_validate_info_text);
             
             
          }else if(((mPopManager.getEmails()).size() > 0) && ((mPopManager.getPhones()).size() == 0)) {
             mProfileInfoText.setText(R.string.pop_validate_info_email_only);
          }
          else if(((mPopManager.getEmails()).size() == 0) && ((mPopManager.getPhones()).size() > 0)) {
             mProfileInfoText.setText(R.string.pop_validate_info_phone_only);
          }
       }
    }
    
    /*
     * Displays all validated tokens. If there is no validated tokens, hides the header.
     * 
     */
    private void displayValidatedTokens() {
    	
    	LOGGER.d("displayValidatedTokens() START");
        
        // Phones are formatted with formatPhone; every other token type is treated as an email and
        // formatted with formatEmail.
        mValidatedTokens = mPopManager.getValidatedTokens();
        
        if(mValidatedTokens != null && mValidatedTokens.size() > 0) {
        	
            for (PopToken verifiedToken : mValidatedTokens) {
            	String tokenValue = null;
                
            	if (verifiedToken instanceof PopPhone) {
            		
            		String unformattedPhone = verifiedToken.getContactMethod();
            		LOGGER.d("unformattedPhone ::" + unformattedPhone);
            		tokenValue = Utilities.formatPhone(unformattedPhone);
            		LOGGER.d("formatted Phone ::" + tokenValue);
            		
            	} else {
            		
            		String unformattedEmail = verifiedToken.getContactMethod();
            		LOGGER.d("unformattedEmail ::" + unformattedEmail);
            		tokenValue = Utilities.formatEmail(unformattedEmail);
                    LOGGER.d("formatted Email ::" + tokenValue);
            	}
            	
            	verifiedTokenList.add(tokenValue);
            }
            
            // The adapter shows the formatted strings in verifiedTokenList, not the PopToken
            // objects.
            mVerifiedTokenAdapter = new PopVerifiedTokensAdapter(getActivity(), verifiedTokenList);
            mVerifiedTokenslist.setAdapter(mVerifiedTokenAdapter);
            
            // Disable clicks on validated tokens.
            mVerifiedTokenslist.setClickable(false);
            
            // This is true only when displayUnvalidatedTokens found no unvalidated tokens. In that
            // case the divider and Add options under the verified list replace the ones it hid.
            if(mOnlyVerifiedTokensPresent)
            {
            	// Only verified tokens are present, so show the divider and Add options for the verified list.
               LOGGER.d("Only verified tokens present, so display verified tokens list first");
               mlineDivider2.setVisibility(View.VISIBLE);
               mAddPhoneForVerified.setVisibility(View.VISIBLE);
               mAddEmailForVerified.setVisibility(View.VISIBLE);      
            }
        }else {
        	// Hide the validated header if no validated tokens
            LOGGER.d("No validated tokens, so hididng verified tokens header");
            
            // Only the header is hidden here; the second divider and the verified-list Add options
            // keep whatever visibility the layout gave them.
            mVerifiedTokensHeader.setVisibility(View.GONE);
            
        }
        
        LOGGER.d("displayValidatedTokens() END");
    }
    
    
    /*
     * Displays all unverified tokens. If there is no unverified tokens, hides the header, the line separator and the Add Phone and Add Email options under it.
     * 
     */
    private void displayUnvalidatedTokens() {        
        
        LOGGER.d("displayUnvalidatedTokens() START");
        
        // When the list has items, the adapter is built over the manager's list itself, and the
        // item click listener reads tokens from that adapter by position.
        mUnvalidatedTokens = mPopManager.getUnvalidatedTokens();
        
        if(mUnvalidatedTokens != null && mUnvalidatedTokens.size() > 0) {
            
            mUnverifiedTokenAdapter = new PopUnverifiedTokensAdapter(getActivity(), mUnvalidatedTokens);
            mUnverifiedTokenslist.setAdapter(mUnverifiedTokenAdapter);
        } else {
        	// Hide the unverified token header if there are no unvalidated tokens
        	LOGGER.d("No unvalidated tokens, so hiding unverified tokens header");
        	// Records the empty case for displayValidatedTokens before hiding the unverified
        	// header, divider and Add options.
        	mOnlyVerifiedTokensPresent = true;
            mUnVerifiedTokensHeader.setVisibility(View.GONE);
            mlineDivider1.setVisibility(View.GONE);
            mAddPhoneTxt.setVisibility(View.GONE);
            mAddEmailTxt.setVisibility(View.GONE);
        }        
        
        LOGGER.d("displayUnvalidatedTokens() END");
    }
    
    /**
     * List item click call back which has first time token validation based on the different conditions and displays the respective screen.
     */
    public void handleUnverifiedTokenClick(final PopToken selectedToken) {
    	
    	// The progress dialog started here is stopped by whichever screen branch runs later.
    	LOGGER.d("handleUnverifiedTokenClick - START");
    	
    	((PopMoneyActivity) getActivity()).startProgressDialog(false);    	
    	
        // The network lookup in validatePendingSituation runs on this thread, and the present
        // calls made from it are posted to the UI thread.
        final Thread trd = new Thread(new Runnable() {
           
            public void run() {
                
            	// Gives this worker thread a Looper so that code called from it can create a
            	// Handler on the current thread.
            	Looper.prepare();
            	
                // Phone and email tokens report their status differently: a phone token is pending
                // when its status equals the string "Pending", while an email token uses the
                // numeric status checked below.
                if (selectedToken instanceof PopPhone) {
                    
                	mPhoneToken = (PopPhone) selectedToken;
                    mContactToken = mPhoneToken.getContactMethod();
                    // The numeric token ID is turned into a String because the validation lookup
                    // and the screens take it as text.
                    tokenId = String.valueOf(mPhoneToken.getTokenID());
                    tokenType = "Phone";
                    eventType = "PHONE_OWNERSHIP_VALIDATION";
                    
                    // If the token is pending, go to validation screen
                    if (mPhoneToken.getValidationStatus().equals("Pending")) {
                       
                       validatePendingSituation(tokenId, tokenType, eventType);
                        
                    } else {
                        // A phone token that is not pending goes straight to the delete screen on
                        // the UI thread.
                        popActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                popActivity.stopProgressDialog();
                                popActivity.presentPopMoneyDeletePhoneOrEmailTokenFragment(tokenId, tokenType, contactMethod, false, isFromValidateInfo);
                            }
                        });
                    }
                    
                } else if (selectedToken instanceof PopEmail) {
                    
                    mEmailToken = (PopEmail) selectedToken;
                    mContactToken = mEmailToken.getContactMethod();
                    tokenId = String.valueOf(mEmailToken.getTokenID());
                    tokenType = "Email";
                    eventType = "EMAIL_OWNERSHIP_VALIDATION";
                    
                    // Validation status 0 or 2 goes to the validation checks, any other status to the delete screen
                    if (mEmailToken.getValidationStatus() == 0 || mEmailToken.getValidationStatus() == 2) {
                       
                    	// For example, an email token with status 0 or 2 gets the same validation
                    	// lookup as a pending phone token; any other status goes to the delete
                    	// screen.
                    	validatePendingSituation(tokenId, tokenType, eventType);
                    } else {
                        popActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                popActivity.stopProgressDialog();
                                popActivity.presentPopMoneyDeletePhoneOrEmailTokenFragment(tokenId, tokenType, contactMethod, false, isFromValidateInfo);
                            }
                        });
                    }
                }
            }
        });
        // The thread is started and the method returns at once, so the click handler does not wait
        // for the lookup.
        trd.start();
        
        LOGGER.d("handleUnverifiedTokenClick - END");
        
    }
    
    /**
     * Method to get the Token (Phone or Email) Validation Status and show the Add, Validation or Delete screen accordingly.
     * 
     * @param tokenId
     * @param tokenType
     * @param eventType
     */
    public void validatePendingSituation(final String tokenId, final String tokenType, String eventType) {
       
    LOGGER.d("validatePendingSituation - START");
       
       CashEdgeTokenValidationCodeResponse tokenValidationResult = null;   
       // Runs on the calling worker thread and blocks it until the manager returns; every screen
       // change below is posted to the UI thread.
       tokenValidationResult = mPopManager.getCeTokenValidationCodeStatsWithTokenId(tokenId, tokenType, eventType);      
       
       // Stays -1 when the attempts string is null or empty, which sends the token to the delete
       // screen unless the status code says no code was sent.
       int remainingValidationAttempts = -1;      
       
       // An OPStatus of -1 with an error object shows the API error only. A null result only
       // stops the progress dialog.
       if (tokenValidationResult != null && tokenValidationResult.getOPStatus() == -1 && tokenValidationResult.getError() != null) {
           
          // Copied to a final local so the anonymous runnable can reference it.
          final CashEdgeTokenValidationCodeResponse errorResult = tokenValidationResult;
          popActivity.runOnUiThread(new Runnable() {
              public void run() {
                  popActivity.showAPIError(errorResult.getError());
              }
          });
          
       } else if(tokenValidationResult != null){
           
           String validationAttempts = tokenValidationResult.getRemainingValidationAttempts();
           
           if( validationAttempts != null && !validationAttempts.equals("")) {
               
               // Integer.parseInt throws NumberFormatException on the worker thread if the string
               // is not a decimal integer.
               remainingValidationAttempts = Integer.parseInt(validationAttempts);
               
           }
           
           LOGGER.d("remainingValidationAttempts::::" + remainingValidationAttempts);
           
           // Checked before the attempt count. When no code was sent, the user goes back to the
           // add screen for the same contact, whatever attempts remain.
           if(tokenValidationResult.getStatusCode().equals(PopErrorConstants.NO_VALIDATION_CODE_SENT_ERROR_CODE)) {
              popActivity.runOnUiThread(new Runnable() {
                 public void run() {
               
              if(tokenType.equalsIgnoreCase("Phone")) {
                 
                 popActivity.presentPopAddPhoneFragment(mContactToken, true, false, isFromValidateInfo);
              } else if(tokenType.equalsIgnoreCase("Email")) {
                 
                  popActivity.presentPopAddEmailFragment(mContactToken, true, isFromValidateInfo);
              }
              
                 }
              });
           } else if(remainingValidationAttempts > 0) {
               
               // For example, "3" remaining validation attempts leads to validateResentAttempts,
               // which decides on resends and code expiry.
               validateResentAttempts(tokenValidationResult);
               
           } else {
               
               // Zero, negative or missing validation attempts lead to the delete screen.
               popActivity.runOnUiThread(new Runnable() {
                   public void run() {
                       popActivity.stopProgressDialog();
                       popActivity.presentPopMoneyDeletePhoneOrEmailTokenFragment(tokenId, tokenType, contactMethod, false, isFromValidateInfo);
                   }
               });
           }
       } else {
           // A null result only stops the dialog; no screen change follows.
           popActivity.runOnUiThread(new Runnable() {
               public void run() {
                   popActivity.stopProgressDialog();
               }
           });
       }
       
       LOGGER.d("validatePendingSituation - END");
    }
    
    /**
     * Checks the resent attempts of the token and shows the Add, Validation, Expiration or Delete screen.
     * If the code is expired then show "Expired Verification Code Screen"
     * 
     * @param tokenValidationResult
     */
    public void validateResentAttempts(final CashEdgeTokenValidationCodeResponse tokenValidationResult)
    {
       LOGGER.d("validateResentAttempts - START");
       
       // Defaults to -1 when the resend count is null or empty, which leads to the delete screen
       // below.
       int remainingResentAttempts = -1;
       String resentAttempts = tokenValidationResult.getRemainingResentAttempts();       
       
       if( resentAttempts != null && !resentAttempts.equals("")) {
          
          remainingResentAttempts = Integer.parseInt(resentAttempts);
       }
       
       LOGGER.d("remainingResentAttempts::::" +remainingResentAttempts); 
     
       
       // Copied to a final local so the UI-thread runnable can read it.
       final int resentAttemptsLeft = remainingResentAttempts;
       popActivity.runOnUiThread(new Runnable() {
          public void run() {
       // With a code that has not expired, "5" remaining resends returns the user to the add
       // screen and "2" opens code entry. An expired code opens the code-expired screen. "0", a
       // negative number or a missing value opens the delete screen.
       if (resentAttemptsLeft > 0) {
           
           if(!tokenValidationResult.isCodeExpired())
           {
              if(resentAttemptsLeft == 5) {
                 
                 if(tokenType.equalsIgnoreCase("Phone")) {
                    
                    popActivity.presentPopAddPhoneFragment(mContactToken, true, false, isFromValidateInfo);
                    
                 } else if(tokenType.equalsIgnoreCase("Email")) {
                    
                     popActivity.presentPopAddEmailFragment(mContactToken, true, isFromValidateInfo);
                 }
                 
              } else if(resentAttemptsLeft < 5) {
                
                // This branch and the add-screen branch leave the progress dialog running, unlike
                // the expired and delete branches.
                popActivity.presentValidateOTPFragment(tokenType, mContactToken, tokenId, true);
              }
              
           } else {
              
              popActivity.stopProgressDialog();
              popActivity.presentPopCodeExpiredFragment(tokenId, tokenType, mContactToken, false, true);
           }
           
       } else {
          
          popActivity.stopProgressDialog();  
          popActivity.presentPopMoneyDeletePhoneOrEmailTokenFragment(tokenId, tokenType, mContactToken, false, isFromValidateInfo);
       }
          }
       });
       
       LOGGER.d("validateResentAttempts - END");
    }
    
    /**
     * Decides the UI Representation based on whether it is coming from Update Profile  flow or Validate Info flow.
     */
    private void updateUI() {
       
       // In the validate-info flow only the info text and the unverified list are shown. The
       // verified header, all four Add options and the first divider are hidden, and
       // displayValidatedTokens is never called.
       if(isFromValidateInfo) {
          
          LOGGER.d("Validate Info flow");
          
          setUpValidateInfoText();
          displayUnvalidatedTokens();
          
          mVerifiedTokensHeader.setVisibility(View.GONE);
          mAddPhoneTxt.setVisibility(View.GONE);
          mAddEmailTxt.setVisibility(View.GONE);
          
          mAddPhoneForVerified.setVisibility(View.GONE);
          mAddEmailForVerified.setVisibility(View.GONE);
          mlineDivider1.setVisibility(View.GONE);
          
       } else {
          
          mProfileInfoText.setText(R.string.pop_update_profile_info_text);
          // Must run before displayValidatedTokens, because it sets mOnlyVerifiedTokensPresent,
          // which that method reads.
          displayUnvalidatedTokens();
          displayValidatedTokens();
       }
    }    
    

}
