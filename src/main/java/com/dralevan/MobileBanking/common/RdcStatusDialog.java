/*
 * Shows Rdc status dialogs through a lazily created shared instance. showDialog maps a type code
 * to a layout, inflates it and wires that layout's buttons or list so that any tap dismisses the
 * dialog, then shows it on the current activity. The instance keeps the last dialog, type and
 * message, so the click listeners dismiss whichever dialog was shown most recently. The
 * status-list adapter is built once and reused on later calls.
 */
package com.dralevan.MobileBanking.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.adapters.RdcDialogStatusAdapter;

public class RdcStatusDialog 
{
	private ListView mListView = null;
	private RdcDialogStatusAdapter mRdcDialogStatusAdapter = null;
	private Dialog mRdcDialog;
	private int mType = -1;
	private String mMessage = null;
	/**
	 * Shared instance, created by getInstance on first use.
	 */
	public  static RdcStatusDialog mRdcStatus_instance;

	/**
	 * Type codes accepted by showDialog. The codes run 1 to 21, with the generic outage as 21, and
	 * each selects one layout in the switch below.
	 */
	public static final int RDC_OUTAGE_UNPLANNED = 1;
	public static final int RDC_OUTAGE_PLANNED = 2;
	public static final int RDC_OUTAGE_GENERIC = 21;
	public static final int RDC_DEPOSIT_LIMIT_EXCEEDED = 3;
	public static final int RDC_INELIGIBLE_ACCOUNTS = 4;
	public static final int RDC_USER_BLACK_LISTED = 5;
	public static final int RDC_MAIL_A_CHECK = 6;
	public static final int RDC_WIRE_TRANSFER = 7;
	public static final int RDC_NO_CAMERA = 8;
	public static final int RDC_PAYMENT_SUCCESS = 9;
	public static final int RDC_PAYMENT_AFTER_TIME = 10;
	public static final int RDC_PAYMENT_EXCEEDED_DEPOSIT = 11;
	public static final int RDC_PAYMENT_CLEAR_INFO_WARNING = 12;
	public static final int RDC_PAYMENT_CHECK_IMAGE_ISSUE = 13;
	public static final int RDC_PAYMENT_DUPLICATE_DEPOSIT = 14;
	public static final int RDC_PAYMENT_FRONT_CHECK_INFO_ISSUE = 15;
	public static final int RDC_PAYMENT_BACK_CHECK_INFO_ISSUE = 16;
	public static final int RDC_PAYMENT_CONFIRM_AMOUNT = 17;
	public static final int RDC_PAYMENT_CONFIRM_ENDORSEMENT = 18;
	public static final int RDC_PAYMENT_REJECTED = 19;
	public static final int RDC_PER_DAY_DEPOSIT_LIMIT = 20;
	
	/**
	 * Creates the instance on the first call and returns that same object on every call after, so
	 * all callers share its fields.
	 */
	public static RdcStatusDialog getInstance()
	{
		if( mRdcStatus_instance == null )
		{
			mRdcStatus_instance = new RdcStatusDialog();
		}
		return mRdcStatus_instance;
	}
	
	/**
	 * Each call builds a new Dialog and overwrites mRdcDialog, mType and mMessage; message is used
	 * only for the generic outage type.
	 */
	public void showDialog(int type, String message)
	{
		// Built on the screen in front (the one whose tap asks for it): a dialog needs an
		// activity's window token, which the application context does not have.
		mRdcDialog = new Dialog(((AllyBankApplication) AllyBankApplication.getAppContext().getApplicationContext()).getCurrentActivity());
		mType = type;
		mMessage = message;
		int resource = -1;
		
		// Cases use the raw numbers of the constants above. For example, type 19
		// (RDC_PAYMENT_REJECTED) picks the check-reject layout.
		switch(mType)
		{
		case 1:
			resource = R.layout.rdc_dialog_status_unplanned_outage;
			break;
		case 2:
			resource = R.layout.rdc_dialog_status_planned_outage;
			break;
		case 3:
			resource = R.layout.rdc_dialog_status_exceeded_limit;
			break;
		case 4:
			resource = R.layout.rdc_dialog_status_ineligible;			
			break;
		case 5:
			resource = R.layout.rdc_dialog_status_black_listed;
			break;
		case 6:
			resource = R.layout.rdc_dialog_status_mail_check;
			break;
		case 7:
			resource = R.layout.rdc_dialog_status_wire_transfer;
			break;
		case 8:
			resource = R.layout.rdc_dialog_status_no_camera;
			break;
		case 9:
			resource = R.layout.rdc_dialog_status_payment_success;
			break;
		case 10:
			resource = R.layout.rdc_dialog_status_payment_after_time;
			break;
		case 11:
			resource = R.layout.rdc_dialog_status_payment_exceeded_limit;
			break;
		case 12:
			resource = R.layout.rdc_dialog_status_payment_info_clear_warning;
			break;
		case 13:
			resource = R.layout.rdc_dialog_status_payment_check_image_issue;
			break;
		case 14:
			resource = R.layout.rdc_dialog_status_payment_duplicate_deposit;
			break;
		case 15:
			resource = R.layout.rdc_dialog_status_payment_front_check_info_issue;
			break;
		case 16:
			resource = R.layout.rdc_dialog_status_payment_back_check_info_issue;
			break;
		case 17:
			resource = R.layout.rdc_dialog_status_payment_check_confirm_amount;
			break;
		case 18:
			resource = R.layout.rdc_dialog_status_payment_check_confirm_endorsement;
			break;
		case 19:
			resource = R.layout.rdc_dialog_status_payment_check_reject;
			break;
		case 20:
			resource = R.layout.rdc_dialog_status_per_day_deposit_limit;
			break;
		case 21:
			resource = R.layout.rdc_dialog_status_generic_outage;
			break;
		}
		
		// Inflated with no parent, so the root is attached only by setContentView below; each
		// selected layout needs a RelativeLayout root for this cast.
		LayoutInflater inflater = (LayoutInflater)AllyBankApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout relativeLayout = (RelativeLayout)inflater.inflate(resource, null);
		
		// The ineligible type shows a list. Its header is added as not selectable, so taps on it
		// are not delivered, and tapping any option row only dismisses the dialog.
		if( mType == RDC_INELIGIBLE_ACCOUNTS )
		{
			mListView = (ListView)relativeLayout.findViewById(R.id.rdc_dialog_status_list_view);
			// Built once from the string array and kept on the shared instance; a fresh ListView
			// is inflated each call, so it gets a new header and the reused adapter.
			if( mRdcDialogStatusAdapter == null )
			{
				String[] options = AllyBankApplication.getAppContext().getResources().getStringArray(R.array.rdc_dialog_status_list_options);
				mRdcDialogStatusAdapter = new RdcDialogStatusAdapter(AllyBankApplication.getAppContext(), options);
			}
			LinearLayout header = (LinearLayout)inflater.inflate(R.layout.rdc_dialog_status_list_header, null);
			mListView.addHeaderView(header, null, false);
			mListView.setAdapter(mRdcDialogStatusAdapter);
			mListView.setOnItemClickListener(mOnItemClickListener);
		}
		else if( mType == RDC_PAYMENT_EXCEEDED_DEPOSIT )
		{
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_edit_deposit).setOnClickListener(mOnClickListener);
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_cancel_deposit).setOnClickListener(mOnClickListener);
		}
		else if( mType == RDC_PAYMENT_CLEAR_INFO_WARNING )
		{
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_clear_info).setOnClickListener(mOnClickListener);
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_go_back).setOnClickListener(mOnClickListener);
		}
		else if( mType == RDC_PAYMENT_CHECK_IMAGE_ISSUE || mType == RDC_PAYMENT_DUPLICATE_DEPOSIT || mType == RDC_PAYMENT_REJECTED )
		{
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_try_another_check).setOnClickListener(mOnClickListener);
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_cancel_deposit).setOnClickListener(mOnClickListener);
		}
		else if( mType == RDC_PAYMENT_FRONT_CHECK_INFO_ISSUE )
		{
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_fix_now_front).setOnClickListener(mOnClickListener);
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_cancel_deposit).setOnClickListener(mOnClickListener);
		}
		else if( mType == RDC_PAYMENT_BACK_CHECK_INFO_ISSUE ) 
		{
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_fix_now_back).setOnClickListener(mOnClickListener);
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_cancel_deposit).setOnClickListener(mOnClickListener);
		}
		else if( mType == RDC_PAYMENT_CONFIRM_AMOUNT ) 
		{
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_correct_amount).setOnClickListener(mOnClickListener);
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_fix_amount).setOnClickListener(mOnClickListener);
		}
		else if( mType == RDC_PAYMENT_CONFIRM_ENDORSEMENT ) 
		{
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_correct_endorsement).setOnClickListener(mOnClickListener);
			relativeLayout.findViewById(R.id.rdc_dialog_status_button_fix_endorsement).setOnClickListener(mOnClickListener);
		}
		else if( mType == RDC_OUTAGE_GENERIC ) 
		{
			// A null message leaves the layout's own text in place.
			if( mMessage != null )
			{
				TextView textView = (TextView)relativeLayout.findViewById(R.id.rdc_dialog_status_text_view_content);
				textView.setText(mMessage);
			}
		}

		mRdcDialog.setContentView(relativeLayout);
		// The dialog cannot be closed by an outside touch; types with wired buttons or list close
		// only through them, the others close with back.
		mRdcDialog.setCancelable(false);
		mRdcDialog.setCanceledOnTouchOutside(false);
		// For example, type 14 gives 11 ≤ 14 ≤ 19, so back is disabled; types 20 and 21 fall
		// outside the range, so back closes them. This call overrides the setCancelable(false)
		// just above.
		mRdcDialog.setCancelable(!(mType == RDC_INELIGIBLE_ACCOUNTS || (mType >= RDC_PAYMENT_EXCEEDED_DEPOSIT && mType <= RDC_PAYMENT_REJECTED)));
		mRdcDialog.setTitle(R.string.rdc_dialog_status_title);
		mRdcDialog.show();	
	}
	
	/**
	 * Field initializers run when the instance is constructed, so both listeners exist before
	 * showDialog first runs. They read mRdcDialog at tap time.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() 
	{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
        {
        	mRdcDialog.dismiss();
        }
    };
    
    /**
     * Shared by all wired buttons; the button that was tapped is not checked.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
		@Override
		public void onClick(View v) 
		{
			mRdcDialog.dismiss();
		}
    };
}
