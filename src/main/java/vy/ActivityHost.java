/*
 * Single-method interface returning an AppCompatActivity from whatever implements it.
 */
package vy;

import androidx.appcompat.app.AppCompatActivity;

public interface ActivityHost {
  AppCompatActivity getActivity();
}
