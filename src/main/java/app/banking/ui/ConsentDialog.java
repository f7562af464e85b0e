/*
 * Shows a modal list of options and reports the choice through the consent listener that show
 * stores on the host BaseActivity. A clicked header row reports its text, and the footer reports
 * "dismiss". One shared instance keeps only the latest dialog, which the click handlers dismiss
 * and the dismiss listener clears. show casts its activity to BaseActivity, so a different
 * activity type throws ClassCastException.
 */
package app.banking.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import app.adapter3.DialogListAdapter;
import app.callback.ConsentListener;
import androidx.core.content.ContextCompat;

/**
 * Class for showing modal dialog on screen.
 */
@Deprecated()
public class ConsentDialog {
    private static ConsentDialog instance;
    /**
     * Dialog from the latest show call; null once that dialog has been dismissed.
     */
    private Dialog dialog;

    private ConsentDialog() {
    }

    public static ConsentDialog getInstance() {
        if (instance == null) {
            instance = new ConsentDialog();
        }
        return instance;
    }

    /**
     * The clicked view must be a TextView, since its text becomes the reported result.
     */
    private void onOptionSelected(BaseActivity activity, View view) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        activity.getConsentListener().onConsentResult(((TextView) view).getText().toString());
    }

    private void onCancelSelected(BaseActivity activity, View view) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        activity.getConsentListener().onConsentResult("dismiss");
    }

    public void show(final Activity contextObject, String[] dialogHeaderTitles,
                     String dialogFooterTitle, String[] optionsToDisplay,
                     ConsentListener iConsentCallBack, boolean isCancel) {
        final BaseActivity baseActivity = (BaseActivity) contextObject;
        this.dialog = new Dialog(contextObject);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        baseActivity.setConsentListener(iConsentCallBack);
        LinearLayout linearLayout = new LinearLayout(baseActivity);
        final ListView listView = new ListView(baseActivity);
        listView.setContentDescription("UserConsentDialog");
        listView.setCacheColorHint(0);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(baseActivity, android.R.color.transparent)));
        listView.setDividerHeight(2);
        View header = null;
        // With header titles, the header is a non-clickable title row, centred unless isCancel is
        // set. The subtitle shows only when isCancel is false and exactly two titles are given.
        if (dialogHeaderTitles != null) {
            header = baseActivity.getLayoutInflater().inflate(
                    R.layout.custom_dialog_header, null);
            TextView title = header
                    .findViewById(R.id.textview_dialog_title);
            TextView subtitle = header
                    .findViewById(R.id.textview_dialog_title1);
            if (!isCancel) {
                title.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL);
            } else {
                title.setPadding(5, 0, 0, 0);
            }
            title.setText(dialogHeaderTitles[0]);
            if (!isCancel && dialogHeaderTitles.length == 2) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(dialogHeaderTitles[1]);
            }

            listView.addHeaderView(header, null, false);
        } else {
            header = baseActivity.getLayoutInflater().inflate(
                    R.layout.custom_cancel_dialog_header, null);
            TextView title = header.findViewById(R.id.optionToDisplay);
            title.setText(optionsToDisplay[0]);
            title.setPadding(5, 0, 0, 0);
            header.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.bg_dialog_cancel_corners_top));
            listView.addHeaderView(header, null, true);
            header.setOnClickListener((View v) -> onOptionSelected(baseActivity, v));
        }

        View footer = null;
        // isCancel picks between the two footer layouts; either footer reports "dismiss" when
        // clicked.
        if (dialogFooterTitle != null) {
            if (isCancel) {
                footer = baseActivity.getLayoutInflater().inflate(
                        R.layout.custom_dialog_footer_cancel_transfer, null);
            } else {
                footer = baseActivity.getLayoutInflater().inflate(
                        R.layout.custom_dialog_footer, null);
            }
            TextView mTextView_footer = footer
                    .findViewById(R.id.footer_title);
            mTextView_footer.setText(dialogFooterTitle);
            listView.addFooterView(footer, null, true);
            footer.setOnClickListener((View v) -> onCancelSelected(baseActivity, v));
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        baseActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;

        // Example: with no header titles and options {A, B, C}, A is the header and the adapter
        // gets {B, C}; a single option leaves the list with no adapter.
        if (dialogHeaderTitles != null) {
            listView.setAdapter(new DialogListAdapter(baseActivity,
                    optionsToDisplay, this.dialog));
        } else if (optionsToDisplay.length > 1) {
            int length = optionsToDisplay.length - 1;
            final String[] optionsToDisplay_leftItems = new String[length];
            System.arraycopy(optionsToDisplay, 1,
                    optionsToDisplay_leftItems, 0, optionsToDisplay.length - 1);
            listView.setAdapter(new DialogListAdapter(baseActivity,
                    optionsToDisplay_leftItems, this.dialog));
        } else {
            listView.setAdapter(null);
        }
        // The list width is 80% of the screen width, truncated: a 1080 px wide screen gives 864
        // px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                (int) (screenWidth * 0.80),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);
        linearLayout.addView(listView);
        this.dialog.setContentView(linearLayout);
        // The back key can cancel the dialog, but a touch outside it cannot.
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(false);
        // The field is cleared only if it still holds this dialog, so dismissing an older dialog
        // does not drop the reference to a newer one.
        final Dialog shownDialog = this.dialog;
        shownDialog.setOnDismissListener(d -> {
            if (this.dialog == shownDialog) {
                this.dialog = null;
            }
        });
        this.dialog.show();
    }
}
