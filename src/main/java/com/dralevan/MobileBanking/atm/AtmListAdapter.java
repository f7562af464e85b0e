/*
 * Backs an ATM list view with the locations held in an AtmSearchResponse. The constructor and
 * updateData2 replace that response, and getCount and getItem read its location list. getView
 * builds each row from the location at that position, reusing recycled rows through a ViewHolder
 * stored in the row's tag. selectedPosition is stored so that recycled rows other than the
 * selected one get a transparent background while scrolling.
 */
package com.dralevan.MobileBanking.atm;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import androidx.core.content.ContextCompat;
import app.bank.data.AtmLocation;
import app.bank.data.AtmSearchResponse;
import app.account.support.Logger;

/**
 * Adapter class that controls how we display the retrieved ATM locations in the list view
 *
 */
class AtmListAdapter extends BaseAdapter
{
  private final Context context;

  //model
  private AtmSearchResponse results = null;

  //views
  private LayoutInflater inflater;

  //controller
  private int selectedPosition;

  AtmListAdapter(Context context, AtmSearchResponse results, int position)
  {
    super();
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.selectedPosition = position;

    // A null response leaves results null, and getCount then reports zero rows.
    if(results != null)
      this.results = new AtmSearchResponse(results);

  }

  AtmSearchResponse getResults()
  {
    return results;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  /**
   * Null input, or input with no locations, yields an empty AtmSearchResponse rather than null, so
   * the returned and stored value is never null.
   */
  AtmSearchResponse updateData2(AtmSearchResponse aSearchResults) {
    Logger.debug("AtmListAdapter", "AtmListAdapter : updateData()");
    if(aSearchResults!=null && aSearchResults.getLocations()!=null && aSearchResults.getLocations().size()>0){
      Logger.debug("AtmListAdapter", "AtmListAdapter : updateData() ::atmSearchResponse size before filtering "+aSearchResults.getLocations().size());
      results = new AtmSearchResponse(aSearchResults);
    }else{
      results = new AtmSearchResponse();
    }
    return results;
  }

  void setSelectedPosition(int position)
  {
    this.selectedPosition = position;
  }

  @Override
  public int getCount()
  {
    int count = 0;
      // Counts as zero when the response, its list, or the list contents are missing.
      count = (results != null && results.getLocations() != null
            && !results.getLocations().isEmpty()) ? results.getLocations().size() : 0;

    Logger.debug("AtmListAdapter", "AtmListAdapter : getCount() = " + count);
    return (count);
  }

  @Override
  public Object getItem(int position)
  {
    // Returns null when there are no locations; otherwise position must fall within the list size.
    return (results != null
            && results.getLocations() != null && !results.getLocations().isEmpty()) ? (AtmLocation) results.getLocations().get(position) : null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;

    View view;

    // A new row is inflated and its child views are cached once in a ViewHolder tag; recycled rows
    // skip this, and the tag is read back below for both cases.
    if(convertView == null)
    {
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.atm_activity_list_view_item, parent, false);
      holder = new ViewHolder();
      holder.titleView = (TextView) view.findViewById(R.id.atm_activity_list_view_item_text_view_title);
      holder.addressView = (TextView) view.findViewById(R.id.atm_activity_list_view_item_text_view_address);
      holder.distanceView = (TextView) view.findViewById(R.id.atm_activity_list_view_item_text_view_distance);
      holder.typeView = (TextView) view.findViewById(R.id.atm_activity_list_view_item_text_view_type);
      holder.iconView = (ImageView) view.findViewById(R.id.atm_activity_list_view_item_image_view_icon);
      view.setTag(holder);
    }
    else
    {
      view = convertView;
    }

    holder = (ViewHolder) view.getTag();

    AtmLocation location = (AtmLocation) getItem(position);
    if(location != null)
    {
      holder.titleView.setText(location.getName());
      // Produces text such as "12 Main St., Springfield, IL 62701", with ".," always inserted
      // after the street address.
      holder.addressView.setText(location.getAddress() + "., " + location.getCity() + ", " + location.getState() + " " + location.getZip());
      holder.distanceView.setText(location.getDistance() + " " + context.getString(R.string.atm_activity_list_view_distance_suffix));

      Bitmap icon;
      // ALLPOINT locations (case-insensitive) get a white number on the green marker drawable,
      // e.g. position 0 shows "1". Other locations get "1." drawn in the primary text colour on a
      // blank bitmap, and the 0 background id is unused.
      if(location.getInstitutionPopularName() != null && location.getInstitutionPopularName().equalsIgnoreCase("ALLPOINT")) {
        icon = AtmUtilities.createMarkerIcon(context, R.drawable.ic_location_green, String.valueOf(position + 1));

        holder.typeView.setText(AtmUtilities.formatTitle(location.getType(), context));

      } else {
        icon = AtmUtilities.drawLabelBitmap(context, 0, (position + 1) + ".", false);

        holder.typeView.setText(location.getType());

      }

      if(icon != null)
      {
        holder.iconView.setImageBitmap(icon);
      }
    }
    view.setId(position);
    // This code will handle maintaining the Highlight when list view is scrolled
    if(selectedPosition != position)
    {
      // Only non-selected rows are cleared, so a recycled row that once showed the highlight loses
      // it, while the selected row keeps its current background.
      view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }


    return view;
  }

  /**
   * Caches the five child views of a row so that findViewById runs only when the row is inflated.
   */
  static class ViewHolder
  {
    ImageView iconView;
    TextView titleView;
    TextView addressView;
    TextView typeView;
    TextView distanceView;
  }
}
