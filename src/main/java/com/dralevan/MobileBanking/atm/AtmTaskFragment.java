package com.dralevan.MobileBanking.atm;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.di2.AppComponentProvider;
import app.bank.data.AtmSearchResponse;
import app.di9.Component;
import app.di9.ComponentImpl;
import app.account.support.Logger;
import atm.search.AtmSearchFilter;
import atm.search.LocationDetails;
import app.auth3.AppSession;
import app.auth3.ZalroTec;

/**
 * This is a custom non-UI Fragment class that is designed to manage the task of finding new ATM
 * locations and return any completed results to the activity that holds the fragment. The fragment
 * retains its instance, so the search persists across activity restarts such as device rotations.
 *
 */
public class AtmTaskFragment extends Fragment
{
  // Listener for the results, the type of task being run and the running background task
  private AtmResultListener _listener = null;
  /**
   * Always 1, set from the arguments. doInBackground and onPostExecute act only on type 1.
   */
  private int _taskType = 0;
  private AtmSearchTask _task = null;

  // Search parameters passed in through the arguments
  private Double _lat = null;
  private Double _lng = null;
  private String _addr = null;
  /**
   * Default result count, overwritten from the arguments in onCreate.
   */
  private int _count = 20;
  private AtmSearchFilter _filter = null;

  /**
   * Static method that generates an appropriate instance of the fragment.  By requiring its use, we
   * ensure that the appropriate arguments are established properly.
   *
   * @return A new fragment whose arguments hold the given search parameters.
   */
  public static AtmTaskFragment newInstance(double lat, double lng, String addr, int count, AtmSearchFilter filter)
  {
    AtmTaskFragment fragment = new AtmTaskFragment();

    Bundle args = new Bundle();
    // The TaskFragment will always be dealing with the ATM web service
    args.putInt("TaskType", 1);
    // The search parameters
    args.putDouble("Lat", lat);
    args.putDouble("Lng", lng);
    args.putInt("Count", count);
    args.putString("Address", addr);

    args.putParcelable("AtmSearchFilter", filter);

    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onAttach(Context activity)
  {
    super.onAttach(activity);

    Logger.debug("TaskFragment", "TaskFragment : onAttach() START");
    // The hosting activity must implement AtmResultListener, or this cast throws
    // ClassCastException.
    _listener = (AtmResultListener) activity;

    Logger.debug("TaskFragment", "TaskFragment : onAttach() END");
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    Logger.debug("TaskFragment", "TaskFragment : onCreate() START");

    // The instance is retained across configuration changes, so a running task and its fields
    // survive rotation. onAttach then rebinds the listener to the new activity.
    setRetainInstance(true);


    // Read the search parameters from the arguments bundle and start the search.
    Bundle args = this.getArguments();

    _taskType = args.getInt("TaskType");

    _lat = args.getDouble("Lat");
    _lng = args.getDouble("Lng");

    this._count = args.getInt("Count");

    _addr = args.getString("Address");

    _filter = args.getParcelable("AtmSearchFilter");
    AppComponentProvider appComponentProvider = (AppComponentProvider) requireActivity().getApplication();
    Component zalroTecComponent = ComponentImpl.factory().create(appComponentProvider.getAppComponent());
    // With the flag on, results come from the repository's LiveData, tied to the retained
    // fragment's lifecycle so delivery resumes after rotation. With it off, the AsyncTask path runs instead.
    if (zalroTecComponent.featureFlags().isNewAtmServiceEnabled()) {
      zalroTecComponent.atmRepository().getAtmLocationsLiveData(_lat, _lng, _addr, _count, _filter).observe(this, atmLocations -> deliverResults(atmLocations));

      Logger.debug("TaskFragment", "*****************************************");
      Logger.debug("TaskFragment", "*** ATM LOCATION REQUEST (MASTERCARD) ***");
      Logger.debug("TaskFragment", "*****************************************");
      Logger.debug("TaskFragment", "mLat = " + _lat + " , mLng = " + _lng + " , mAddress = " + _addr + " , mCount = " + _count);
    } else {
      _task = new AtmSearchTask();
      _task.execute();

      Logger.debug("TaskFragment", "mLat = " + _lat + " , mLng = " + _lng + " , mAddress = " + _addr + " , mCount = " + _count);
      Logger.debug("TaskFragment", "TaskFragment : onCreate() END");
    }
  }

  /**
   * Converts the repository's LocationDetails list into an AtmSearchResponse and sends it to the
   * listener. This throws if called after onDetach has cleared _listener.
   */
  private void deliverResults(List<LocationDetails> results) {
    AtmSearchResponse atmResults = new AtmSearchResponse(results);
    Logger.debug("TaskFragment", "**********************************************************************");
    Logger.debug("TaskFragment", "*** ATM LOCATION RESPONSE (MASTERCARD) - CONVERTED INTO OLD FORMAT ***");
    Logger.debug("TaskFragment", "**********************************************************************");

    if (atmResults.getLocations().size() > 0) {
      for (int i = 0; i < atmResults.getLocations().size(); i++) {
        Logger.debug("TaskFragment", "ATM Details " + i + ": " + atmResults.getLocations().get(i).describe());
      }
      _listener.onResultsReceived(atmResults);
    } else {
      _listener.onEmptyResults(atmResults);
      Logger.debug("TaskFragment", "ATM data retrieval error; no ATMs retrieved.");
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    Logger.debug("TaskFragment", "TaskFragment : onDestroy() START");

    // Cancels the AsyncTask so a finished search doesn't reach a destroyed fragment. onCancelled
    // then clears the listener.
    if (_task != null && !_task.isCancelled())
    {
      _task.cancel(true);
    }

    Logger.debug("TaskFragment", "TaskFragment : onDestroy() END");
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    Logger.debug("TaskFragment", "TaskFragment : onDetach() START");

    // Drops the reference to the detached activity so it isn't leaked while the retained fragment
    // lives on.
    _listener = null;

    Logger.debug("TaskFragment", "TaskFragment : onDetach() END");
  }

  /**
   * This is our custom AsyncTask inner class that actually performs the ATM search in the background.
   * It calls the appropriate search method based upon the fragment's task type and whether a
   * location or an address was given.
   *
   */
  private class AtmSearchTask extends AsyncTask<Void, Void, Object>
  {

    @Override
    protected Object doInBackground(Void... params)
    {
      Logger.debug("TaskFragment", "AtmTask : doInBackground() START");
      Object result = null;

      try
      {
        ZalroTec module = AppSession.getInstance().getZalroTec();

        switch(_taskType)
        {
          case 1:
          {
            // -1 for both coordinates means an address search. If only one coordinate is -1, the
            // address path is used.
            if(_lat != -1 && _lng != -1)
            {
              result = module.searchByCoordinates(_lat, _lng, _count, _filter);
            }
            else
            {
              result = module.searchByAddress(_addr, _count, _filter);
            }

            break;
          }
        }
      }
      catch (Exception e)
      {
        // On failure, result stays null and onPostExecute reports empty results.
        Logger.error("TaskFragment", e.getMessage(), e);
      }

      Logger.debug("TaskFragment", "AtmTask : doInBackground() END");

      return result;
    }

    @Override
    protected void onCancelled()
    {
      super.onCancelled();

      Logger.debug("TaskFragment", "AtmTask : onCancelled() START");
      // Synchronized on the fragment, the same lock onPostExecute uses around the listener.
      synchronized (AtmTaskFragment.this)
      {
        _listener = null;
      }

      Logger.debug("TaskFragment", "AtmTask : onCancelled() END");

    }

    @Override
    protected void onPostExecute(Object atmSearchResponse)
    {
      Logger.debug("TaskFragment", "AtmTask : onPostExecute() START");
      synchronized (AtmTaskFragment.this)
      {
        // Results are dropped silently if there is no attached listener, for example while the
        // activity is being recreated.
        if(_listener != null && _taskType == 1)
        {
          if(atmSearchResponse != null)
          {
            if (((AtmSearchResponse)atmSearchResponse).getLocations() != null &&
                    ((AtmSearchResponse)atmSearchResponse).getLocations().size() > 0)
            {
              _listener.onResultsReceived((AtmSearchResponse)atmSearchResponse);
            }
            else
            {
              _listener.onEmptyResults((AtmSearchResponse)atmSearchResponse);
            }
          }
          else
          {
            // Failed searches are also sent as empty results, with a null response.
            _listener.onEmptyResults((AtmSearchResponse)atmSearchResponse);
          }
        }
      }
      Logger.debug("TaskFragment", "AtmTask : onPostExecute() END");

    }
  }

  /**
   * Custom interface that allows the parent activity to tell this fragment how it should handle the
   * retrieved ATM locations
   */
  public interface AtmResultListener
  {
    /**
     * Function that handles the retrieved ATM locations
     *
     * @param response The response containing all retrieved ATM locations
     */
    void onResultsReceived(AtmSearchResponse response);

    /**
     * Function that handles the instance where no ATMs are retrieved
     *
     * @param response The response without locations, or null
     */
    void onEmptyResults(AtmSearchResponse response);
  }
}
