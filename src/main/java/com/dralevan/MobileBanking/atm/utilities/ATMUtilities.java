package com.dralevan.MobileBanking.atm.utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.dralevan.MobileBanking.BaseActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Static helpers shared by the ATM screens for preferences, connectivity, marker bitmaps, Play
 * services checks and fragment removal.
 */
public class ATMUtilities {
	
	/**
	 * This method is used to determine whether location prompt is to be set or not, returns true if location prompt is 
	 * needed else false will be returned.
	 * @param context
	 */
	
	public static boolean isLocationPromptToBeShown(Context context) {
		
		// When the preference file is missing or the key is unset, the prompt defaults to shown.
		SharedPreferences pref = context.getSharedPreferences(AtmConstants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
		if( pref != null ) {
			return pref.getBoolean(AtmConstants.SHARED_PREF_KEY_IS_SHOW_LOCATION_PROMPT, true);
		}
		
		// Default is true
		return true;
	}

	/**
	 * This method is used to set whether location prompt is be shown
	 * @param context
	 * @param status true if location prompt is to be shown else false
	 */
	public static void setLocationPromptToBeShown(final Context context, final boolean status) {
		
		SharedPreferences pref = context.getSharedPreferences(AtmConstants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
		if( pref != null ) {
			
			final SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean(AtmConstants.SHARED_PREF_KEY_IS_SHOW_LOCATION_PROMPT, status);
			// commit writes synchronously, so a call from the UI thread blocks until the value is
			// stored.
			editor.commit();
		}
	}

	/**
	 * This method checks whether the device is connected to any network, returns true if it is connected to any network.
	 * @param context
	 */
	public static boolean isDeviceConnected(final Context context) {
		
		final ConnectivityManager connectvityManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection, for example in airplane mode.
		final NetworkInfo activeNetworkInfo           = connectvityManager.getActiveNetworkInfo();
		boolean isDeviceConnected = false;
		
		if( activeNetworkInfo != null ) {
			if( activeNetworkInfo.isConnected() ) {
		           isDeviceConnected = true;
		    }
		}
		
		return isDeviceConnected;
	}
	
	/**
	 * This method is used to return a bitmap of the passed in resource id for passed in text as the title, this is used 
	 * for ATM icons.
	 * @param context
	 */
	public static Bitmap markBitmap(final Context context, final int resourceId, final String text) {

		// The decoded resource is immutable, so it is copied as mutable before drawing; a null
		// config (unusual formats) falls back to ARGB_8888.
		final Bitmap pinBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
		Config bitmapConfig    = pinBitmap.getConfig();
		
		if( bitmapConfig == null ) {
			bitmapConfig = Bitmap.Config.ARGB_8888;
		}
		
		final Bitmap newBitmap = pinBitmap.copy(bitmapConfig, true);
		final Canvas canvas    = new Canvas(newBitmap);
		
		final Paint textPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		  
		float scale = context.getResources().getDisplayMetrics().density;
		// 13 scaled by density gives the text size in pixels, e.g. 26 px at density 2.0.
		textPaint.setTextSize(13 * scale);
		    
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		// Centres the text box; drawText takes y as the baseline, so the text sits slightly above
		// true centre.
		int x       = (newBitmap.getWidth() - bounds.width())/2;
		int y       = (newBitmap.getHeight() - bounds.height())/2;
		canvas.drawText(text, x, y, textPaint);
		return newBitmap;
	}
	
	/**
	 * This method checks whether the google play services are connected or not.
	 * @param context
	 * @return true if connected.
	 */
	
	public static boolean servicesConnected(final BaseActivity context) {
        
		// Only SUCCESS returns true; every other code returns false after a dialog or a toast.
		boolean isConnected = true;
       
		// Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {
            // Log the status
            Log.v(AtmConstants.LOG_TAG, "ATMUtilities google play servicesuccess");
        }
        
        else if(resultCode == ConnectionResult.SERVICE_MISSING || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || resultCode == ConnectionResult.SERVICE_DISABLED) {
        	
        	Log.e(AtmConstants.LOG_TAG, "ATMUtilities google play service error resultCode =" +resultCode);
        	
    		// Request code 0 here, unlike showErrorDialog, which uses
    		// CONNECTION_FAILURE_RESOLUTION_REQUEST so the activity result can be matched.
    		Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, context, 0);
    		if( dialog != null) {
    		    Log.e(AtmConstants.LOG_TAG, "ATMUtilities dialog fragment is not null");
    			ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                errorFragment.setDialog(dialog);
                errorFragment.show(context.getSupportFragmentManager(), "ERROR_DIALOG_FRAGMENT");
    		}
        	
        	isConnected = false;
        }
        
        else {
            Toast.makeText(context, "google play services error resultCode = "+resultCode, Toast.LENGTH_LONG).show();
            isConnected = false;
        }
        return isConnected;
    }
	
	/**
	 * This method is used to show the google play services error
	 * @param errorCode
	 * @param context
	 */

	public static void showErrorDialog(final int errorCode, final BaseActivity context) {
		
	    Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
	    		context, AtmConstants.CONNECTION_FAILURE_RESOLUTION_REQUEST);
	    
	    if (errorDialog != null) {
	        ErrorDialogFragment errorFragment = new ErrorDialogFragment();
	        errorFragment.setDialog(errorDialog);
	        errorFragment.show(context.getSupportFragmentManager(), "ERROR_DIALOG_FRAGMENT");
	        
	    }
	}
	
	/**
	 * Wraps a ready-made Dialog for the fragment manager; mDialog is not saved, so after the
	 * fragment is recreated onCreateDialog returns null.
	 */
	public static class ErrorDialogFragment extends DialogFragment {
	
		private Dialog mDialog = null;
		
	    public ErrorDialogFragment() {
	        super();
	    }

	    public void setDialog(Dialog dialog) {
	        mDialog = dialog;
	    }

	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        return mDialog;
	    }
	}
	
	/**
	 * This method is used to remove the Fragment attached to activity
	 * @param fragmentTag
	 * @param context
	 */
	public static void removeATMFragment(final String fragmentTag, final BaseActivity context) {
		
		final Fragment fragment   = context.getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if( fragment != null ) {
			
			final FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.remove(fragment);
			// commitAllowingStateLoss lets removal run after onSaveInstanceState without throwing,
			// at the cost of the change being lost if the state is restored.
			fragmentTransaction.commitAllowingStateLoss();
			
			// Also pops the top back-stack entry and runs pending transactions at once, so the
			// removal has taken effect when this returns.
			context.getSupportFragmentManager().popBackStack();
			context.getSupportFragmentManager().executePendingTransactions();
		}
	}
}
