/*
 * Runs one background call, either an ATM search or a feedback submission, in an AsyncTask that
 * onCreate starts from arguments a newInstance factory packed into the fragment's Bundle. The
 * fragment is retained across configuration changes so the task keeps running. The host activity,
 * cast to ResponseListener in onAttach, gets the result on the main thread from onPostExecute. The
 * listener is shared state: onDetach and onCancelled clear it, and onPostExecute checks it under a
 * lock on the fragment, so a result that arrives while no activity is attached is dropped.
 * onDestroy cancels a task that has not finished.
 */
package com.dralevan.MobileBanking.atm.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.dralevan.MobileBanking.atm.utilities.AtmConstants;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.AtmManager;
import com.dralevan.common.objects.AtmDetails;
import com.dralevan.common.objects.AtmSearchResponse;

public class TaskFragment extends Fragment   {
    
	// KEY values of arguments passed to fragment   
	private static final String KEY_TASK_TYPE                 = "TaskType";
	private static final String KEY_LAT                       = "Lat";
	private static final String KEY_LNG                       = "Lng";
	private static final String KEY_COUNT                     = "Count";
	private static final String KEY_ADDRESS                   = "Address";
	private static final String KEY_ATM_DETAILS               = "AtmDetails";
	private static final String KEY_FEEDBACK                  = "Feedback";
	
	
	// TaskTypes
	private static final int TASK_ATM_SEARCH   = 1;
	/**
	 * mTaskType starts at 0, which matches neither value, so an unknown type makes the task return
	 * null and notify nobody.
	 */
	private static final int TASK_SEND_FEEDBAK = 2;
	
	
	/**
	 * Set in onAttach and cleared in onDetach and onCancelled. It is read under the fragment lock
	 * in onPostExecute.
	 */
	private ResponseListener mResponseListener = null;
	private int mTaskType                      = 0;
	private AtmTask mAtmTask                   = null;
	/**
	 * Filled by Bundle.getDouble, which gives 0.0 for a missing key, so after onCreate these are
	 * never null, and they are 0.0 for a feedback task.
	 */
	private Double mLat                        = null;
	private Double mLng                        = null;
	private String mAddress                    = null;
	private AtmDetails mAtmDetails             = null;
	private String mFeedback                   = null;
	/**
	 * onCreate always overwrites this with the Bundle value, which is 0 for a feedback task
	 * because that key is never put.
	 */
	private int mCount                         = 20;
	
	
	/**
	 * AsyncTask for background tasks, added inside the Fragment class 
	 *  
	 */
	private class AtmTask extends AsyncTask<Void, Void, Object> {
		
		/**
		 * Runs on a worker thread and reads only fields that onCreate set before execute(). Any
		 * exception is logged and leaves response null, which onPostExecute reports as an error.
		 */
		@Override
		protected Object doInBackground(Void... params) {
			
			Log.v(AtmConstants.LOG_TAG, "AtmTask : doInBackground() START");
			
			Object response = null;
			try {
				
				final AtmManager manager = AppManager.getInstance().getAtmManager();
				switch(mTaskType) {
				
				// ATM Search
				case TASK_ATM_SEARCH:
					// onPostExecute casts this result to AtmSearchResponse.
					response = manager.getAtms(mLat, mLng, mAddress, mCount);
					break;
				
				// Feedback
				case TASK_SEND_FEEDBAK:
					// Any non-null return counts as success in onPostExecute.
					response = manager.sendFeedback(mAtmDetails, mFeedback);
					break;
				}
				
			} catch(Exception e) {
				Log.e(AtmConstants.LOG_TAG, e.getMessage(), e);
			}
			
			Log.v(AtmConstants.LOG_TAG, "AtmTask : doInBackground() END");
			
			return response;
		}
		
		@Override
		protected void onPostExecute(Object response) {
			
			Log.v(AtmConstants.LOG_TAG, "AtmTask : onPostExecute() START");
            
			// Pairs with the lock in onCancelled, so the listener cannot be cleared between the
			// null check and the callback.
			synchronized(TaskFragment.this) {
				// If we have a listener, notify in appropriate method based on task type
				if( mResponseListener != null ) {
					switch(mTaskType) {

					// ATM Search
					case TASK_ATM_SEARCH:
						
						if( response != null ) {
							AtmSearchResponse atmSearchResponse = (AtmSearchResponse)response;
							// Success needs a non-null, non-empty ATM list. For example, a
							// response with 0 ATMs goes to onAtmSearchError with that response, so
							// the caller can still inspect it.
							if( atmSearchResponse.getAtmDetails() != null && atmSearchResponse.getAtmDetails().size() > 0 ) {
								mResponseListener.onAtmSearchSuccess((AtmSearchResponse)response);
							} else {
								mResponseListener.onAtmSearchError((AtmSearchResponse)response);
							}
						} else {
							// Passes null, so implementations of onAtmSearchError must handle a
							// null response.
							mResponseListener.onAtmSearchError((AtmSearchResponse)response);
						}
						break;
					
					// Feedback
					case TASK_SEND_FEEDBAK:
						// A null response means sending threw, so it is reported as an error.
						if( response != null ) {
							mResponseListener.onAtmFeedbackSuccess();
						} else {
							mResponseListener.onAtmFeedbackError();
						}
						break;
					}
				}
			}
			
            Log.v(AtmConstants.LOG_TAG, "AtmTask : onPostExecute() END");
			
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			
			Log.v(AtmConstants.LOG_TAG, "AtmTask : onCancelled() START");
			synchronized(TaskFragment.this) {
				// Clearing the listener ensures a cancelled task never calls back into an
				// activity.
				mResponseListener = null;
			}
			Log.v(AtmConstants.LOG_TAG, "AtmTask : onCancelled() END");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.v(AtmConstants.LOG_TAG, "TaskFragment : onAttach() START");
		// Throws ClassCastException if the host activity does not implement ResponseListener.
		mResponseListener = (ResponseListener)activity;
		Log.v(AtmConstants.LOG_TAG, "TaskFragment : onAttach() END");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(AtmConstants.LOG_TAG, "TaskFragment : onCreate() START");
		
		// Retain this fragment across configuration changes
		this.setRetainInstance(true);
		
		// Retrieve the arguments from this fragment inside the onCreate
		Bundle bundle = this.getArguments();
		// Needs arguments from one of the newInstance factories. Without them the bundle is null
		// and this line throws.
		mTaskType     = bundle.getInt(KEY_TASK_TYPE);
		mLat          = bundle.getDouble(KEY_LAT);
		mLng          = bundle.getDouble(KEY_LNG);
		mCount        = bundle.getInt(KEY_COUNT);
		mAddress      = bundle.getString(KEY_ADDRESS);
		mAtmDetails   = bundle.getParcelable(KEY_ATM_DETAILS);
		mFeedback     = bundle.getString(KEY_FEEDBACK);
		
		// Start the AsyncTask for background processing
		mAtmTask = new AtmTask();
		// Because the fragment is retained, onCreate does not run again after a configuration
		// change, so the task is not restarted.
		mAtmTask.execute();
		
		Log.v(AtmConstants.LOG_TAG, "mLat = " + mLat + " , mLng = " + mLng + " , mCount = " + mCount);
		
		Log.v(AtmConstants.LOG_TAG, "TaskFragment : onCreate() END");
	}
	
	/**
	 * lat and lng are unboxed by putDouble, so passing null throws NullPointerException.
	 */
	public static TaskFragment newInstance(Double lat, Double lng, String address, int count) {
		TaskFragment fragment = new TaskFragment();
		
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TASK_TYPE, TASK_ATM_SEARCH);
		bundle.putDouble(KEY_LAT, lat);
		bundle.putDouble(KEY_LNG, lng);
		bundle.putInt(KEY_COUNT, count);
		bundle.putString(KEY_ADDRESS, address);
		fragment.setArguments(bundle);

		return fragment;
	}
	
	/**
	 * Puts no lat, lng or count, so onCreate reads 0.0, 0.0 and 0 for them.
	 */
	public static TaskFragment newInstance(AtmDetails atmDetails, String feedback) {
		
		TaskFragment fragment = new TaskFragment();
		
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TASK_TYPE, TASK_SEND_FEEDBAK);
		bundle.putParcelable(KEY_ATM_DETAILS, atmDetails);
		bundle.putString(KEY_FEEDBACK, feedback);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.v(AtmConstants.LOG_TAG,"TaskFragment : onDetach() START");
		// Until a new activity attaches, a completed task finds no listener and its result is
		// lost.
		mResponseListener = null;
		Log.v(AtmConstants.LOG_TAG,"TaskFragment : onDetach() END");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(AtmConstants.LOG_TAG,"TaskFragment : onDestroy() START");
		
		// Cancel the task if the fragment is destroyed before the task completes
		
		if( mAtmTask != null && !mAtmTask.isCancelled() ) {
			// Cancelling with interruption means onPostExecute is skipped and onCancelled runs
			// instead, which clears the listener.
			mAtmTask.cancel(true);
		}
		
		Log.v(AtmConstants.LOG_TAG,"TaskFragment : onDestroy() END");
	}
	
	// Callbacks for the results of the background tasks
	public interface ResponseListener {
		
		public void onAtmSearchSuccess(AtmSearchResponse response);
		/**
		 * The response may be null when the search threw or returned nothing.
		 */
		public void onAtmSearchError(AtmSearchResponse response);
		public void onAtmFeedbackSuccess();
		public void onAtmFeedbackError();
	}
}
