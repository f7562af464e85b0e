/*
 * Gives a view's click action a spoken label for accessibility services.
 */
package app.activity;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.dralevan.MobileBanking.R;

public class RtpSelectAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The default node info is filled in first; the click action is then added with the
        // localized select hint as its label, which screen readers announce.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // 16 is the click action id
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, host.getResources().getString(R.string.rtp_accessibility_hint_select)));
    }
}
