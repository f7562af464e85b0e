/*
 * Shows the remote-deposit home screen with front and back check image slots, a destination
 * account row, an amount row and a submit button, and forwards each tap to the host
 * RdcActivityDeposit. Deposit state is read from the RdcShareObject singleton: onResume calls
 * updateRdcHomeFragmentUI to repaint every row from it and to decide whether submit is enabled.
 * onStart runs first and checks the remaining deposit limit from the app's RDC manager, locking
 * the input rows when it is zero or below. The account-row logic later reads the limit panel's
 * visibility, so it depends on this order. The static isSubmitEnabled flag carries the enabled
 * state across fragment instances.
 */
package com.dralevan.MobileBanking.rdc;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * This class will act as the RDC main home screen for making deposit(s)
 *
 */
public class RdcHomeFragment extends Fragment implements View.OnClickListener
{
	/* region Fields */

		
	public static boolean	isSubmitEnabled						= false;

	
	/**
	 * Logger tag is "RDC-" followed by the simple class name.
	 */
	private static String								LOG_TAG									= "RDC-" + RdcHomeFragment.class.getSimpleName();
	private static final AllyBankLogger					LOGGER									= AllyBankLogger.getLogger(LOG_TAG);
	
	
	protected static final String						TAG_FRONT_OF_CHECK						= "TagFrontOfCheck";
	protected static final String						TAG_BACK_OF_CHECK						= "TagBackOfCheck";
	protected static final String						TAG_ACCOUNT								= "TagAccount";
	protected static final String						TAG_AMOUNT								= "TagAmount";

	/**
	 * Its visibility doubles as the limit-exceeded flag: updateRdcHomeFragmentUI reads it to
	 * decide whether the account row may be clickable.
	 */
	LinearLayout limitExceedLinearLayout;
	TextView toNameTV, toAccountNumberTV, toAvailableBalanceTV, amountTV,depositLimitHeaderTxt,depositlimitReachedTxt, toAvailableBalanceTVtag;
	RelativeLayout toAccountRL, depositAmountRL;
	private ImageView													mFrontImage, mBackImage;
	private ProgressBar 												mFrontImageProgressBar,mBackImageProgressBar ;
	
	// A reference to the RDC intercom
	private RdcActivityDeposit.RdcIntercom	mRdcIntercom;
	
	/**
	 * Set to 1 after the first onResume and never lowered, so only a new fragment instance sends
	 * the page name again.
	 */
	private int refreshCount = 0;			//used for siteCatalyst to prevent re-sending of pagename on every onResume
	
	private TypefacedButton mSubmitBtn;


	/**
	 * Static and package-visible, so one value is shared by every instance; when true and an
	 * account number is present, the account row is locked.
	 */
	static boolean isSingleAccountAvailable =false;
	/* endregion*/
	
	/* region onCreate Related functions */
	
	// Called when the fragment is created
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		LOGGER.d("onCreate() START");
		super.onCreate(savedInstanceState);
		getArguments();
		LOGGER.d("onCreate() END");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LOGGER.d("onCreateView() START");
		// Inflated with a null parent, so any layout params on the root element of rdc_main are
		// not applied; the fragment system attaches the returned view itself.
		LinearLayout relativeLayout = (LinearLayout) inflater.inflate(R.layout.rdc_main, null);

        limitExceedLinearLayout = (LinearLayout)relativeLayout.findViewById(R.id.rdc_limit_exceed_layout);

        depositLimitHeaderTxt = (TextView) relativeLayout.findViewById(R.id.deposit_limit_tv);
        depositlimitReachedTxt = (TextView) relativeLayout.findViewById(R.id.deposit_limit_view_link_tv);
        
        SpannableString depositLimitReachedSpannableTxt = new SpannableString(getResources().getString(R.string.rdc_exceeded_limit_view_link));
        
        // Makes the whole limit-reached message one link that opens the status dialog.
        ClickableSpan viewLimitClickableSpan = new ClickableSpan() 
        {
           	@Override
            public void onClick(View widget) 
           	{ 
           		RdcFragmentDialogStatus rdcFragmentDialogStatus = RdcFragmentDialogStatus.newInstance(20);
           		// The host must be a BaseActivity for this cast; the dialog is shown through its
           		// support fragment manager under the tag "TagDialog".
           		rdcFragmentDialogStatus.show(((BaseActivity)getActivity()).getSupportFragmentManager(), "TagDialog");
            }
            @Override
            public void updateDrawState(TextPaint ds) 
            {
            	// Replaces the default link styling with bold, white, underlined text.
            	ds.setTypeface(Typeface.DEFAULT_BOLD);
            	ds.setColor(Color.WHITE);
                ds.setUnderlineText(true);
            }
        };

        // The span runs from 0 to the full length, so any tap on the message triggers it.
        depositLimitReachedSpannableTxt.setSpan(viewLimitClickableSpan, 0, depositLimitReachedSpannableTxt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        depositlimitReachedTxt.setText(depositLimitReachedSpannableTxt);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        depositlimitReachedTxt.setMovementMethod(LinkMovementMethod.getInstance());

		mFrontImage = (ImageView)relativeLayout.findViewById(R.id.id_front_image_req);
		// The image slots, account row, amount row and submit button all register this fragment as
		// listener, and onClick dispatches on the view id.
		mFrontImage.setOnClickListener(this);
	
		mBackImage = (ImageView)relativeLayout.findViewById(R.id.id_back_image_req);
		mBackImage.setOnClickListener(this);

		mFrontImageProgressBar = (ProgressBar)relativeLayout.findViewById(R.id.id_front_image_pb);	
		mBackImageProgressBar = (ProgressBar)relativeLayout.findViewById(R.id.id_back_image_pb);

		toAccountRL = (RelativeLayout)relativeLayout.findViewById(R.id.id_to_account_rl);
		toAccountRL.setOnClickListener(this);
		
		depositAmountRL = (RelativeLayout)relativeLayout.findViewById(R.id.id_amount_rl);
		depositAmountRL.setOnClickListener(this);

		mSubmitBtn = (TypefacedButton)relativeLayout.findViewById(R.id.btn_submit_deposit);
		mSubmitBtn.setText("Submit Deposit");
		// Starts from the static flag, so a recreated fragment shows the enabled state left by an
		// earlier instance until updateRdcHomeFragmentUI recomputes it.
		if(isSubmitEnabled)
		{
			mSubmitBtn.setEnabled(true);
		}
		else
		{
			mSubmitBtn.setEnabled(false);
		}
		mSubmitBtn.setOnClickListener(this);

		
		toNameTV = (TextView)relativeLayout.findViewById(R.id.id_to_account_name_textview);
		toAccountNumberTV = (TextView)relativeLayout.findViewById(R.id.id_to_account_number_textview);
		toAvailableBalanceTV = (TextView)relativeLayout.findViewById(R.id.id_to_account_avialable_balance_textview);
		toAvailableBalanceTVtag = (TextView)relativeLayout.findViewById(R.id.id_to_account_avialable_balance_textview_Tag);
		amountTV = (TextView)relativeLayout.findViewById(R.id.id_amount_textview);
		LOGGER.d("onCreateView() END");
		return relativeLayout;
	}
	
	/**
	 * Submit button will get enabled, when all required fields are set
	 */
	private void enableSubmitRdcButton()
	{
		// Only ever switches the button on: nothing in this class sets isSubmitEnabled back to
		// false.
		RdcShareObject rdcShareObj = RdcShareObject.getInstance();
		if(rdcShareObj != null)
		{
			// Requires both verify statuses to equal the success phrase (case-insensitive), back
			// image bytes, amount, account name and account number to be non-null. Front image
			// bytes are not needed on their own, because the front-success test already satisfies
			// the either-or clause.
			if(	rdcShareObj.getFrontImageCheckServiceStatus() != null &&
					(rdcShareObj.getFrontImageCheckServiceStatus().equalsIgnoreCase("RDC Image Verify service Stopped with Success result")) &&
						rdcShareObj.getBackCheckBytes() != null &&
							(rdcShareObj.getBackImageCheckServiceStatus() != null && rdcShareObj.getBackImageCheckServiceStatus().equalsIgnoreCase("RDC Image Verify service Stopped with Success result")) &&
								(rdcShareObj.getFrontCheckBytes() != null || (rdcShareObj.getFrontImageCheckServiceStatus() != null && rdcShareObj.getFrontImageCheckServiceStatus().equalsIgnoreCase("RDC Image Verify service Stopped with Success result"))) &&
									rdcShareObj.getAmount() != null &&
										rdcShareObj.getAccountName() != null &&
											rdcShareObj.getmAccountNumber() != null)
			{
				
					mSubmitBtn.setEnabled(true);
					isSubmitEnabled = true;
				
			}	
		}
		
	}
	
	/* endregion */
	
	/* region OnClick related functions */
	
	@Override
	public void onClick(View v)
	{
		// Ids not listed here are ignored; each handler casts the host to RdcActivityDeposit.
		switch(v.getId())
		{
			// Passes the intercom given through setRdcFragmentsIntercom; it is null if that setter
			// was never called.
			case R.id.id_front_image_req:
			{
				((RdcActivityDeposit)getActivity()).handlePrepareFrontImage(mRdcIntercom);
			}
			break;
			// A null front status means no front capture has started, so a back tap starts the
			// front capture instead.
			case R.id.id_back_image_req:
			{
				// The front image has to be taken before the back image
				if(RdcShareObject.getInstance().getFrontImageCheckServiceStatus() == null)
				{
					((RdcActivityDeposit)getActivity()).handlePrepareFrontImage(mRdcIntercom);
				}
				else
				{
					((RdcActivityDeposit)getActivity()).handlePrepareBackImage();
				}
			}
			break;
			case R.id.id_to_account_rl:
			{
				((RdcActivityDeposit)getActivity()).handleToAccount();
			}
			break;
			case R.id.id_amount_rl:
			{
				((RdcActivityDeposit)getActivity()).handleDepositAmount();
			}
			break;

			// Reachable only after the button was enabled by updateRdcHomeFragmentUI or the
			// initial static flag.
			case R.id.btn_submit_deposit:
			{
				LOGGER.d("onClick submit deposit button selected ");
				((RdcActivityDeposit)getActivity()).handleRdcSubmit();
			}
			break;
		}
	}
	
	/* endregion */
	/* region Miscellaneous public functions */
	
	// Use this function to create a new instance of RdcHomeFragment on demand
	public static RdcHomeFragment newInstance()
	{
		// Delegates with a null state, so the bundle holds a null entry under "ArgState".
		RdcHomeFragment rdcHomeFragment = newInstance(null);
		return rdcHomeFragment;
	}
	
	// This method is used to pass parameters from the Activity using Fragment::setArguments()
	public static RdcHomeFragment newInstance(Parcelable state)
	{
		LOGGER.d("newInstance() START");
		Bundle bundle = new Bundle();
		// Stored under "ArgState" via setArguments so the value survives the fragment being
		// recreated by the system.
		bundle.putParcelable("ArgState", state);
		RdcHomeFragment rdcHomeFragment = new RdcHomeFragment();
		rdcHomeFragment.setArguments(bundle);
		LOGGER.d("newInstance() END");
		return rdcHomeFragment;
	}
	
	// Called once the host activity has been created
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		LOGGER.d("onActivityCreated() START");
		super.onActivityCreated(savedInstanceState);
		LOGGER.d("onActivityCreated() END");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy()
	{
		LOGGER.d("onDestroy() START");
		super.onDestroy();
		LOGGER.d("onDestroy() END");
	}
	
	@Override
	public void onResume()
	{
		LOGGER.d("RdcHomeFragment onResume() START");
		super.onResume();
		((BaseActivity) getActivity()).setShowNavigationDrawer(true);        
		((BaseActivity)getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(true);
		getActivity().setTitle(R.string.rdc_fragment_deposit_list_header_title);
		// Runs on every resume so the screen reflects changes made by the capture, account and
		// amount screens before returning here.
		updateRdcHomeFragmentUI();
		
		// Locks the host activity to portrait while this screen is showing.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		LOGGER.d("onResume() END");
		// Sends the landing page name only on the first resume of this instance, not on returns
		// from other screens.
		if(refreshCount==0){
		   	SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
                getString(R.string.pagename_deposit_landing),
                getString(R.string.sitesection_make_deposits), "");
			refreshCount++;
		}
	}
	@Override
	public void onStart() 
	{
		LOGGER.d("RdcHomeFragment onStart() START");
		super.onStart();
		// Runs on each start, before onResume, so the row locking set here is in place when
		// updateRdcHomeFragmentUI checks the limit panel.
		checkForDepositLimitExceed();
		LOGGER.d("RdcHomeFragment onStart() START");
	}
	
	/**
	 * check for deposit limit of the account,
	 * if limit exceed will restrict to make deposit
	 */
	private void checkForDepositLimitExceed()
	{
		try 
		{
			
			String remainingDepositLimit = AppManager.getInstance().getRdcManager().getRemainingDepositLimit();
			// With a null or empty limit only the default header text is set; panel visibility and
			// row clickability keep their previous or layout values.
			if(remainingDepositLimit != null && !remainingDepositLimit.equals(""))
			{
				// Normalizes the currency text so Double.parseDouble can read it; a parse failure
				// is caught below and leaves the UI unchanged.
				remainingDepositLimit = Utilities.formatForFloatParsingCurrency(remainingDepositLimit);
				// For example, a normalized limit of "0.00" parses to 0.0, which is <= 0, so the
				// limit panel is shown and all four input rows are locked.
				if(Double.parseDouble(remainingDepositLimit)<=0)
				{
					depositLimitHeaderTxt.setVisibility(View.GONE);
					limitExceedLinearLayout.setVisibility(View.VISIBLE);
					mFrontImage.setClickable(false);
					mBackImage.setClickable(false);
					toAccountRL.setClickable(false);
					depositAmountRL.setClickable(false);
				}
				else
				{
					// Any positive limit hides the panel, unlocks the rows and shows the header
					// with the formatted remaining amount.
					limitExceedLinearLayout.setVisibility(View.GONE);
					depositLimitHeaderTxt.setVisibility(View.VISIBLE);
					mFrontImage.setClickable(true);
					mBackImage.setClickable(true);
					toAccountRL.setClickable(true);
					depositAmountRL.setClickable(true);
				    // The header text is the resource string, a space, then the remaining limit
				    // formatted as currency.
				    String depositLimitTxt = getResources().getString(R.string.rdc_fragment_deposit_list_header_text) + " " + Utilities.getFormattedCurrency(remainingDepositLimit);  
				    depositLimitHeaderTxt.setText(depositLimitTxt);
				}
				
			}
			else 
			{
				String depositLimitTxt = getResources().getString(R.string.rdc_fragment_deposit_list_header_text_default);
				depositLimitHeaderTxt.setText(depositLimitTxt);
			}
			
		} 
		catch (Exception e) 
		{
			// Any exception is caught and only its message is logged, so a partial UI update may
			// remain.
			LOGGER.e("remainingDepositLimit exception::"+e.getMessage());
		}
	}
	public void updateRdcHomeFragmentUI()
	{
		LOGGER.d("updateRdcHomeFragment() START");
		// Each field is written in both branches, so values cleared in RdcShareObject are blanked
		// on screen.
		RdcShareObject rdcShareObject = RdcShareObject.getInstance();
		if(rdcShareObject != null)
		{
			String frontImageCheckServiceStatus = rdcShareObject.getFrontImageCheckServiceStatus();
			String backImageCheckServiceStatus = rdcShareObject.getBackImageCheckServiceStatus();
			//Populate account name here
			if(rdcShareObject.getAccountName() != null)
			{
				toNameTV.setText(rdcShareObject.getAccountName());
			}
			else
			{
				toNameTV.setText("");
			}
			// With a null account number, the account row's clickability is left as
			// checkForDepositLimitExceed set it.
			if(rdcShareObject.getmAccountNumber() != null)
			{
				toAccountNumberTV.setText(rdcShareObject.getmAccountNumber());
				if (isSingleAccountAvailable)
				{
					// With a single account there is nothing to choose, so the row is locked. This
					// runs after checkForDepositLimitExceed and keeps the row locked while the
					// limit-exceeded panel is shown.
					toAccountRL.setClickable(false);
				}
				else
				{
					// Clickable only while the limit panel is hidden, matching the lock applied in
					// checkForDepositLimitExceed.
					toAccountRL.setClickable(limitExceedLinearLayout.getVisibility() != View.VISIBLE);
				}
			}
			else
			{
				toAccountNumberTV.setText(null);
			}
			
			if(rdcShareObject.getAvailableBalance()!= null)
			{
				toAvailableBalanceTVtag.setVisibility(View.VISIBLE);
				toAvailableBalanceTV.setText(rdcShareObject.getAvailableBalance());
			}
			else
			{
				// INVISIBLE rather than GONE keeps the label's space, so the row layout does not
				// shift.
				toAvailableBalanceTVtag.setVisibility(View.INVISIBLE);
				toAvailableBalanceTV.setText(null);
			}
			
			if(rdcShareObject.getAmount() != null)
			{
				amountTV.setText(Utilities.getFormattedCurrency(rdcShareObject.getAmount()));
			}
			else
			{
				amountTV.setText("");
			}
			// A null status resets only the drawable; the image's visibility and the progress bar
			// are not touched.
			if(frontImageCheckServiceStatus == null)
			{
				mFrontImage.setImageResource(R.drawable.rdc_img_front_check_req);
			}
			if(backImageCheckServiceStatus == null)
			{
				mBackImage.setImageResource(R.drawable.rdc_img_back_check_req);
			}
			// Statuses are matched case-insensitively against three fixed phrases (started,
			// success, failure); any other non-null value leaves the front slot unchanged.
			if(frontImageCheckServiceStatus != null && frontImageCheckServiceStatus.equalsIgnoreCase("RDC Image Verify service Started"))
			{
				mFrontImage.setVisibility(View.INVISIBLE);
				mFrontImageProgressBar.setVisibility(View.VISIBLE);
			}
			if(frontImageCheckServiceStatus != null && frontImageCheckServiceStatus.equalsIgnoreCase("RDC Image Verify service Stopped with Success result"))
			{
				mFrontImageProgressBar.setVisibility(View.INVISIBLE);
				mFrontImage.setVisibility(View.VISIBLE);
				mFrontImage.setImageResource(R.drawable.rdc_img_front_check_fine);
			}
			// On failure the progress bar is hidden and the front drawable is reset to the
			// "required" placeholder.
			if(frontImageCheckServiceStatus != null && frontImageCheckServiceStatus.equalsIgnoreCase("RDC Image Verify service Stopped with Failure result"))
			{
				mFrontImageProgressBar.setVisibility(View.INVISIBLE);
				mFrontImage.setVisibility(View.VISIBLE);
				mFrontImage.setImageResource(R.drawable.rdc_img_front_check_req);
			}
			// The back slot follows the same three-phrase rules as the front slot.
			if(backImageCheckServiceStatus != null && backImageCheckServiceStatus.equalsIgnoreCase("RDC Image Verify service Started"))
			{
				mBackImage.setVisibility(View.INVISIBLE);
				mBackImageProgressBar.setVisibility(View.VISIBLE);
			}
			if(backImageCheckServiceStatus != null && backImageCheckServiceStatus.equalsIgnoreCase("RDC Image Verify service Stopped with Success result"))
			{
				mBackImageProgressBar.setVisibility(View.INVISIBLE);
				mBackImage.setVisibility(View.VISIBLE);
				mBackImage.setImageResource(R.drawable.rdc_img_back_check_fine);
			}
			if(backImageCheckServiceStatus != null && backImageCheckServiceStatus.equalsIgnoreCase("RDC Image Verify service Stopped with Failure result"))
			{
				mBackImageProgressBar.setVisibility(View.INVISIBLE);
				mBackImage.setVisibility(View.VISIBLE);
				mBackImage.setImageResource(R.drawable.rdc_img_back_check_req);
			}
		}
		// Because enableSubmitRdcButton never clears the flag, a true value set by any earlier
		// instance keeps the button enabled here.
		enableSubmitRdcButton();
		if(isSubmitEnabled)
		{
			mSubmitBtn.setEnabled(true);
		}
		else
		{
			mSubmitBtn.setEnabled(false);
		}
		LOGGER.d("updateRdcHomeFragment() END");
	}
	
	
	/**
	 * Returns the intercom last stored by setRdcFragmentsIntercom, or null if none was set.
	 */
	public RdcActivityDeposit.RdcIntercom getRdcFragmentsIntercom()
	{
		return mRdcIntercom;
	}
	
	/**
	 * Must be called before the front image tap for handlePrepareFrontImage to receive a non-null
	 * intercom.
	 */
	public void setRdcFragmentsIntercom(RdcActivityDeposit.RdcIntercom mRdcFragmentsIntercom)
	{
		this.mRdcIntercom = mRdcFragmentsIntercom;
	}
	
	
	/* endregion */
	
	/* region CommonFragmentAmountListener related functionality */
	/**
	 * Listen for a callback from the CommonFragmentAmount fragment
	 */
	public interface CommonFragmentAmountListener
	{
		/**
		 * Receives the entered amount as a string; this class declares the callback but does not
		 * implement it.
		 */
		public void onDone(String amount);
	}
	
	
	/* endregion */
}
