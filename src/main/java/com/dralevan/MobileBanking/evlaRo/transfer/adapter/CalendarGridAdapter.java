/*
 * Binds a list of CalendarCell items into calendar grid cells, keeps one cell selected, and
 * reports the chosen date string to an OnDateSelectedListener. getView fills each cell from its
 * CalendarCell and wires clicks only for enabled cells. It also records the cell of an item marked
 * selected in selectedView. onClick then uses selectedView to restyle the old cell, style the
 * clicked one and move the selection. The date string travels in the tag of the grid_cell_text
 * view, which is how onClick compares and reports dates.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

import transfer.selection.CalendarCell;

import androidx.core.content.ContextCompat;

import app.transfer3.CalendarUtils;

import app.util3.HtmlUtils;

public class CalendarGridAdapter extends BaseAdapter implements View.OnClickListener {

  private final Context context;

  private final OnDateSelectedListener listener;
  /**
   * The grid_cell_view of the cell currently shown as selected, or null; getView and onClick both
   * read and move it.
   */
  private View selectedView;
  /**
   * getCount and getView dereference this list directly, so it must be set before the grid asks
   * for data.
   */
  private List<CalendarCell> dates = null;


  public CalendarGridAdapter(Context context, OnDateSelectedListener listener, List<CalendarCell> dates) {
    this.context = context;
    this.listener = listener;
    this.dates = dates;
  }

  /**
   * The activity marker switches to its selected image only if it is already visible, so cells
   * without activity keep no marker.
   */
  private void applySelectedStyle(View convertView) {

    TextView dateTxt = (TextView) convertView.findViewById(R.id.grid_cell_text);
    dateTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
    ImageView dateImg = (ImageView) convertView.findViewById(R.id.grid_cell_image);
    dateImg.setImageResource(R.drawable.calendar_date_selector);
    ImageView activityImage = (ImageView) convertView.findViewById(R.id.grid_activity_image);
    if (activityImage.getVisibility() == View.VISIBLE) {
      activityImage.setImageResource(R.drawable.calendar_activity_selected);
    }

  }

  /**
   * Restores the unselected look: link color when CalendarUtils.isSameDay is true for the parsed
   * date, primary text color otherwise, both resolved from theme attributes, and no background
   * image.
   */
  private void applyDefaultStyle(View convertView, String date) {
    TextView dateTxt = (TextView) convertView.findViewById(R.id.grid_cell_text);
    int color = CalendarUtils.isSameDay(CalendarUtils.parseMonthDate(date)) ? R.attr.textColorLink
        : R.attr.textColorPrimary; // Restore the correct color
    dateTxt.setTextColor(HtmlUtils.resolveColorInt(context, color));
    ImageView dateImg = (ImageView) convertView.findViewById(R.id.grid_cell_image);
    dateImg.setImageResource(0);
  }

  private void notifyDateSelected(String date) {
    listener.onDateSelected(date);
  }


  @Override
  public CalendarCell getItem(int index) {
    return dates.get(index);
  }

  public void setDates(List<CalendarCell> dates) {
    this.dates = dates;
    // Signals observers that the previous data set is no longer valid, so the grid rebuilds its
    // cells from the new list.
    notifyDataSetInvalidated();
  }

  @Override
  public int getCount() {
    return dates.size();
  }

  @Override
  public long getItemId(int position) {
    // Item ids equal positions, so they are not stable across setDates.
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // A recycled view keeps its old listener, tag, colors and image until they are overwritten
    // below, which is why every property is set on each call.
    if (view == null) {
      LayoutInflater v = LayoutInflater.from(context);
      view = v.inflate(R.layout.calendar_grid_item, parent, false);
    }

    CalendarCell date = dates.get(position);

    // Disabled cells are neither clickable nor given the click listener, so onClick only sees
    // enabled dates.
    view.setClickable(date.isEnabled());

    TextView feeTxt = (TextView) view.findViewById(R.id.grid_fee_text);
    feeTxt.setVisibility(View.GONE);

    TextView dateTxt = (TextView) view.findViewById(R.id.grid_cell_text);
    dateTxt.setText(date.getText());
    // This tag holds the date string that onClick compares and hands to the listener.
    dateTxt.setTag(date.getDate());
    dateTxt.setTextColor(date.getTextColor());
    dateTxt.setContentDescription(date.getContentDescription());

    View cellView = view.findViewById(R.id.grid_cell_view);
    cellView.setOnClickListener(date.isEnabled() ? this : null);

    ImageView dateImg = (ImageView) view.findViewById(R.id.grid_cell_image);
    if (date.isSelected()) {
      dateImg.setImageResource(R.drawable.calendar_date_selector);
      selectedView = cellView; // If the selected date is already set, show its background then.
      // The listener hears about a preselected date each time its cell is bound, so it may be
      // called repeatedly during layout or scrolling, not only on clicks.
      notifyDateSelected(dateTxt.getTag().toString());
    } else {
      dateImg.setImageResource(0);
      // A recycled cell that showed the selected date (another month's) no longer shows it.
      if (selectedView == cellView) {
        selectedView = null;
      }
    }

    return view;
  }

  @Override
  public void onClick(View v) {

    View lastSelected = selectedView;
    TextView last = null;
    if (lastSelected != null) {
      last = (TextView) lastSelected.findViewById(R.id.grid_cell_text);
    }

    TextView current = (TextView) v.findViewById(R.id.grid_cell_text);

    // Clicking the already selected date changes nothing.
    if (last != null && last.getTag().equals(current.getTag())) {
      return;
    }

    // The previous cell, if one shows, must be restyled before selectedView moves to the new cell.
    if (last != null) {
      applyDefaultStyle(selectedView, last.getTag().toString());
      // The old cell's description goes back to the bare date string, dropping the selected
      // suffix.
      last.setContentDescription(last.getTag().toString());
    }

    // For a tag D, the description becomes D followed directly by the selected string resource.
    current.setContentDescription(current.getTag().toString() + context.getString(R.string.selected));
    applySelectedStyle(v);
    // Because selectedView now points at this cell, the next click on another date restyles this
    // one back to default.
    selectedView = v;

    notifyDateSelected(current.getTag().toString());

  }

  /**
   * Receives the date string taken from a cell tag, both from clicks and from binding a
   * preselected cell.
   */
  public interface OnDateSelectedListener {

    void onDateSelected(String date);
  }

}
