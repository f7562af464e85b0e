/*
 * Lists years in a RecyclerView. Each MonthItem's year becomes a title row, its selected flag
 * shows the bottom view and adds the "selected year" string for accessibility, and a tap reports
 * the adapter position to the registered OnYearClickListener.
 */
package calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.calendar.MonthItem;
import com.dralevan.calendar.R;

import java.util.ArrayList;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

  /**
   * Static, so setListener on any instance replaces the listener for every YearAdapter, and
   * holders keep calling it after this adapter is gone.
   */
  private static OnYearClickListener listener;
  private final Context context;
  private final ArrayList<MonthItem> years;

  public YearAdapter(Context context, ArrayList<MonthItem> yearList) {
    this.context = context;
    this.years = yearList;
  }

  public void setListener(OnYearClickListener listener) {
    YearAdapter.listener = listener;
  }

  @Override
  public int getItemCount() {
    return this.years.size();
  }

  @Override
  public void onBindViewHolder(YearViewHolder viewHolder, int position) {

    // Null items and out-of-range positions are skipped, leaving the recycled holder's previous
    // text and bottom view as they were.
    if (years != null && position < this.years.size()) {
      if (this.years.get(position) != null) {
        viewHolder.yearText.setText(String.valueOf(years.get(position).year));
        if (this.years.get(position).selected) {
          viewHolder.bottomView.setVisibility(View.VISIBLE);
          viewHolder.yearText.setContentDescription(this.years.get(position).year + " " + this.context.getResources().getString(R.string.selected_year));
        } else {
          // INVISIBLE rather than GONE keeps the bottom view's space in the layout, so rows line
          // up whether selected or not.
          viewHolder.bottomView.setVisibility(View.INVISIBLE);
          viewHolder.yearText.setContentDescription(String.valueOf(years.get(position).year));
        }
      }
    }
  }

  @Override
  public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View calendarItem;
    calendarItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item, parent, false);
    return new YearViewHolder(calendarItem);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  class YearViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final TextView yearText;
    final View bottomView;

    YearViewHolder(View itemView) {
      super(itemView);
      this.yearText = itemView.findViewById(R.id.title);
      this.bottomView = itemView.findViewById(R.id.bottomView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not bound, so
      // the listener can receive -1.
      if (listener != null) {
        listener.onPositionClick(getAdapterPosition());
      }
    }
  }

  public interface OnYearClickListener {
    void onPositionClick(int position);
  }
}
