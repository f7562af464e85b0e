/*
 * Contract for handling activity results and exposing the resulting link outcomes as observable
 * LiveData.
 */
package app.plaid.link;

import android.content.Intent;

import androidx.lifecycle.LiveData;

public interface ActivityResultHandler {
    LiveData<LinkResult> observeResults();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
