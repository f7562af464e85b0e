// View binding of layout exo_player.xml, with the views that com/dralevan/player/ui/exoplayer/ExoPlayerActivity.kt uses (what the view binding generator would make).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds a LinearLayout root plus the PlayerView and Toolbar found by id. A bind call either finds
 * both or throws, so neither field is ever null.
 */
public final class ExoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  private ExoPlayerBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it only informs layout params here. Attaching is done separately
    // below, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.exo_player, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // player_view is looked up before toolbar, so a layout missing both reports player_view in
      // the exception.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ExoPlayerBinding((LinearLayout) rootView, playerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
