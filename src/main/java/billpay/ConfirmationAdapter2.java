/*
 * Binds a list of DialogContent entries to confirmation rows in a RecyclerView, one title and one
 * instruction per row. Positions 0 and 1 can split their message into an instruction and a detail
 * line; later rows show the message whole. The context field is set only in onCreateViewHolder, so
 * binding relies on that method having run first.
 */
package billpay;

import app.billpay.notes.DialogContent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import app.format.TextFormatUtils;

import java.util.List;

import app.util3.HtmlUtils;

public class ConfirmationAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<DialogContent> items;
    private Context context;

    public ConfirmationAdapter2(List<DialogContent> details) {
        this.items = details;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DialogContent content = items.get(position);
        ConfirmationViewHolder confirmationViewHolder = (ConfirmationViewHolder) holder;
        confirmationViewHolder.label.setText(content.getTitle());
        // Restores the color captured when the holder was built, because a recycled holder may
        // still carry the red set further down.
        confirmationViewHolder.instruction.setTextColor(confirmationViewHolder.defaultInstructionColors);
        // Position 0 is always split, and position 1 only when its message is non-null.
        // splitAtEllipsis must return at least two elements, and a null second element hides the
        // detail line.
        if (position == 0 || (position == 1 && content.getMessage() != null)) {
            String[] strings = TextFormatUtils.splitAtEllipsis(content.getMessage());
            confirmationViewHolder.instruction.setText(strings[0]);
            if (strings[1] != null) {
                confirmationViewHolder.detailText.setText("  " + strings[1]);
                confirmationViewHolder.detailText.setVisibility(View.VISIBLE);
            } else {
                confirmationViewHolder.detailText.setVisibility(View.GONE);
            }
        } else {
            confirmationViewHolder.detailText.setVisibility(View.GONE);
            if (content.getMessage() != null) {

                // Red applies only when the title matches the note-to-self string and the message
                // matches the notes error string, each ignoring case; a note row with any other
                // message keeps the default color.
                if (content.getTitle().equalsIgnoreCase(context.getString(R.string.billpay_notetoself)) && content.getMessage().equalsIgnoreCase(context.getString(R.string.billpay_notes_error_message))) {
                    confirmationViewHolder.instruction.setTextColor(HtmlUtils.resolveColorInt(context, com.dralevan.R.attr.textColorRed));
                }
                confirmationViewHolder.instruction.setText(content.getMessage());
            } else {
                confirmationViewHolder.instruction.setText("");
            }
        }

    }


    @NonNull
    @Override
    public ConfirmationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_pay_confirmation_list_item, parent, false);
        return new ConfirmationViewHolder(view);
    }

    private class ConfirmationViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView instruction;
        final TextView detailText;
        final ColorStateList defaultInstructionColors;

        ConfirmationViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(com.dralevan.plaid.R.id.label);
            instruction = (TextView) view.findViewById(R.id.payment_intstruction);
            detailText = (TextView) view.findViewById(R.id.disclaimer_text);
            // Captured once per holder before any bind changes the color, so it is the layout's
            // original color state list.
            defaultInstructionColors = instruction.getTextColors();
        }
    }
}
