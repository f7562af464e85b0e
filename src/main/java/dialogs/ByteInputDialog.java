/*
 * Puts one EditText, hinted with the instructions, into an AlertDialog built on the container's
 * context. OK reports the typed text as bytes and Cancel reports onCancel. The kept dialog is used
 * only by dismiss().
 */
package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Asks for raw data (e.g. the content of a QR code) in a dialog shown over the container, and
 * hands the entered data on as bytes. The dialog is shown at construction.
 */
public class ByteInputDialog {

    public interface ByteResultListener {
        void onResult(byte[] bytes);

        void onCancel();
    }

    private final AlertDialog dialog;

    public ByteInputDialog(final ViewGroup container, final String hint, final ByteResultListener listener) {
        // The shorter form passes a null title, so the dialog has no title bar text and the hint
        // alone explains the field.
        this(container, null, hint, listener);
    }

    public ByteInputDialog(final ViewGroup container, final String title, final String instructions,
                           final ByteResultListener listener) {
        final EditText input = new EditText(container.getContext());
        input.setHint(instructions);

        final AlertDialog.Builder builder = new AlertDialog.Builder(container.getContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // getBytes() with no charset encodes with the platform default, so the
                        // bytes for non-ASCII input depend on that setting. Empty input gives an
                        // empty array, not null.
                        listener.onResult(input.getText().toString().getBytes());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        dialog = builder.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
