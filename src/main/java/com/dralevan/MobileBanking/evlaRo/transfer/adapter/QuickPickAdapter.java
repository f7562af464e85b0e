/*
 * Shows a list of preset amount strings and forwards a tapped one to a QuickPadListener. getView
 * stores each row's position as its view id, and onPickClicked turns that id back into the string
 * through getItem. getCount treats a null list as empty.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

import amountinput.QuickPadListener;

/** Quick pick amounts adapter. */
public class QuickPickAdapter extends BaseAdapter {


  private final List<String> items;
  private final QuickPadListener listener;

  /**
   * Constructor.
   *
   * @param list list of fees/amounts values
   * @param listener event listener
   */
  public QuickPickAdapter(List<String> list, QuickPadListener listener) {
    this.items = list;
    this.listener = listener;
  }

  private void onPickClicked(View v) {
    if (listener != null) {
      listener.onQuickPadKeyPressed(getItem(v.getId()));
    }
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public String getItem(int position) {
    // Example: for a three-item list, positions 0 to 2 return values, while -1 or 3 return null.
    if (items != null && position > -1 && position < items.size()) {
      return items.get(position);
    }
    return null;
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    NumberPadHolder holder;

    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // With no parent passed, layout parameters from the layout's root element are not applied
      // against the grid.
      convertView =
          inflater.inflate(R.layout.invest_transfer_quickpad_layout, null);
      holder = new NumberPadHolder();

      holder.textView = convertView.findViewById(R.id.ai_transfer_quick_pick);

      convertView.setTag(holder);
    } else {
      holder = (NumberPadHolder) convertView.getTag();
    }

    final String displayText = items.get(position);
    holder.textView.setText(displayText);

    // An entry equal to "$0.00", compared ignoring case, gets no click handler and cannot be
    // picked; a null entry is skipped as well.
    if (displayText != null && !displayText.equalsIgnoreCase("$0.00")) {
      convertView.setOnClickListener(
          v -> onPickClicked(v));
    }

    // onPickClicked relies on this id to look the value up again.
    convertView.setId(position);

    return convertView;
  }

  static class NumberPadHolder {
    TextView textView;
  }

}
