/*
 * Supplies the twelve keys of an amount number pad and forwards each press to a NumberPadListener
 * as the key's label. Positions 0 to 8 show digits 1 to 9, position 9 the decimal point, 10 the
 * zero and 11 a delete label from resources. getView stores each position as the button id. The
 * shared click listener maps the clicked view's id back through getItem. After release, presses
 * are ignored, and getItem(11) and getView need the context again.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dralevan.MobileBanking.R;

import amountinput.NumberPadListener;

/** Numberpad adapter class for the amount screen. */
public class NumberPadAdapter extends BaseAdapter {
  /**
   * One listener serves all keys; it learns which key was hit from the view id, not from a
   * captured position.
   */
  private final View.OnClickListener clickListener = v -> {
    onKeyClicked(v);
  };
  private NumberPadListener listener;
  private Context context;

  /**
   * Constructor.
   *
   * @param context amount context
   * @param listener event listener
   */
  public NumberPadAdapter(Context context, NumberPadListener listener) {
    this.context = context;
    this.listener = listener;
  }

  private void onKeyClicked(View v) {
    if (listener != null) {
      // Example: a view with id 10 sends "0", id 9 sends ".".
      listener.onNumberPadKeyPressed(getItem(v.getId()));
    }
  }

  /** Delete all generated references to avoid memory leaks. */
  public void release() {
    context = null;
    // With the listener null, onKeyClicked drops every press.
    listener = null;
  }

  @Override
  public int getCount() {
    return 12;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public String getItem(int position) {
    // Maps 0 to "1" through 8 to "9"; any position outside 0 to 11 yields an empty string.
    if (position <= 8 && position >= 0) {
      return String.valueOf(position + 1);
    } else if (position == 9) {
      return ".";
    } else if (position == 10) {
      return "0";
    } else if (position == 11) {
      // Reads from the context, so this key label is only available before release.
      return context.getString(R.string.amount_delete);
    }
    return "";
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder view;

    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      convertView =
          inflater.inflate(R.layout.invest_transfer_numberpad_layout, parent, false);
      view = new ViewHolder();
      view.button = convertView.findViewById(R.id.ai_transfer_number_pad_button);
      convertView.setTag(view);
    } else {
      view = (NumberPadAdapter.ViewHolder) convertView.getTag();
    }

    view.button.setText(getItem(position));
    // The id doubles as the key index that onKeyClicked reads back.
    view.button.setId(position);

    // Only the decimal and delete keys get an explicit content description; the other keys rely on
    // their button text.
    if (position == 9) {
      view.button.setContentDescription(
          context.getString(R.string.amount_decimal_amount_button_content_description));
    } else if (position == 11) {
      view.button.setContentDescription(
          context.getString(R.string.amount_delete_button_content_description));
    }
    convertView.setOnClickListener(clickListener);

    return convertView;
  }

  static class ViewHolder {
    Button button;
  }
}
