package com.dralevan.MobileBanking.atm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.extensions.StringExtensionsKt;

/**
 * This custom InfoWindowAdapter class was built specifically for the ATM function
 */
class AtmInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
  private final LayoutInflater inflater;

  /**
   * The inflater is kept so each info window can inflate its own layout.
   */
  AtmInfoWindowAdapter(LayoutInflater inflater) {
    this.inflater = inflater;
  }

  /**
   * Returning a non-null view here replaces the whole default info window frame, so
   * getInfoContents is never used.
   */
  @Override
  public View getInfoWindow(Marker marker) {
    // Get the marker view and bind the expected views to variables so they can be updated
    LinearLayout markerView =
            (LinearLayout) inflater.inflate(R.layout.atm_activity_map_info_window, null);
    TextView nameView = markerView.findViewById(R.id.atm_activity_map_info_window_title);
    nameView.setText(marker.getTitle());

    TextView addressView =
            (TextView) markerView.findViewById(R.id.atm_activity_map_info_window_content);
    TextView typeView =
            (TextView) markerView.findViewById(R.id.atm_activity_map_info_window_type);
    String snippet = marker.getSnippet();

    // The snippet is expected as "address\ntype". Without a newline, the whole snippet becomes the
    // address and the type view stays empty.
    if (snippet != null && snippet.contains("\n")) {
      String[] addressArray = snippet.split("\n");

      // Split drops trailing empty strings, so "addr\n" gives a single element and falls into the
      // else branch.
      if (addressArray.length >= 2) {
        addressView.setText(addressArray[0]);

        String address = addressArray[1];

        if (address != null) {
          // Only types containing "ALLPOINT" are parsed as HTML, matching the colored markup
          // formatTitle produces.
          if (address.toUpperCase().contains("ALLPOINT"))
            typeView.setText(StringExtensionsKt.fromHtml(address));
          else
            typeView.setText(address);
        }
      } else {
        // Just set the address view to snippet since atm type cannot be retrieved.
        addressView.setText(snippet);
      }
    } else {
      // Just set the address view to snippet since atm type cannot be retrieved.
      addressView.setText(snippet);
    }

    return markerView;
  }

  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }
}
