package vy;

import androidx.appcompat.app.e_2;

/**
 * The return type comes from androidx.appcompat.app, and nullability is not declared here.
 */
public interface ActivityHost {
  e_2 getActivity();
}
