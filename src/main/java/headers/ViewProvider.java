/*
 * Supplies the view to draw for a given adapter position in a RecyclerView.
 */
package headers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewProvider {
  View getView(RecyclerView parent, int position);
}
