/*
 * Base adapter for an editable list of tokens capped at three entries; while fewer than three
 * exist, one extra row at the end offers to add another. Subclasses supply the token's text, input
 * type, edit-field setup, a new token and the add label. Adding appends a token from
 * createNewToken, and removing goes through a confirmation dialog before removeToken runs. Each
 * token row's EditText writes every change straight into its token and calls the DismissListener.
 * The list passed in is therefore mutated in place and shared with the caller.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import app.payments.Token;
import app.transfer2.DismissListener;

import java.util.List;

public abstract class RTPTokenAdapter<T extends Token> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected abstract String getTokenText(T token);
    protected abstract void configureEditText(EditText editText);
    protected abstract T createNewToken();
    protected abstract int getInputType();
    protected abstract int getAddTokenLabel();

    private final List<T> tokens;
    private final DismissListener callback;
    private final Context context;

    protected RTPTokenAdapter(Context context, List<T> tokens, DismissListener callback) {
        this.context = context;
        this.tokens = tokens;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // For example, 2 tokens give 3 rows with the add row last, while 3 tokens give 3 rows and
        // no add row.
        return tokens.size() < 3 ? tokens.size() + 1 : tokens.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a token row and type 1 the add row; any position past the last token is the
        // add row.
        return position < tokens.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RTPTokenAdapter.TokenViewHolder) {
            ((TokenViewHolder) holder).bind(position);
        } else if (holder instanceof RTPTokenAdapter.AddTokenViewHolder) {
            ((AddTokenViewHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the add layout; every other type gets a token row.
        if (viewType == 1) {
            final View viewToBind = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_rtp_add_token, parent, false);
            return new AddTokenViewHolder(viewToBind);
        }
        final View viewToBind = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_rtp_contact_token, parent, false);
        return new TokenViewHolder(viewToBind);
    }

    /**
     * Reaching three tokens removes the add row at index 2 before the new token row is reported.
     */
    private void addNewToken() {
        // The new token goes at the end, so its row takes the index the add row had; with 1 token,
        // the new one lands at index 1 and the add row moves to 2.
        tokens.add(createNewToken());
        if (tokens.size() == 3) {
            notifyItemRemoved(tokens.size() - 1);
        }
        notifyItemInserted(tokens.size() - 1);
    }

    private T getToken(int position) {
        return tokens.get(position);
    }

    private void removeToken(T token) {
        // The size is read before removal to know whether the add row was hidden.
        final int tokensSize = tokens.size();
        // indexOf matches by equals; a token that isn't in the list leaves both the list and the
        // rows unchanged.
        final int position = tokens.indexOf(token);
        if (position != -1) {
            tokens.remove(position);
            // A full rebind, since every row after the removed one shifts up.
            notifyDataSetChanged();
        }
        // Going from three tokens back to two brings back the add row at index 2, which is
        // reported as an insert.
        if (position != -1 && tokensSize == 3) {
            notifyItemInserted(tokens.size());
        }
    }

    private void showRemoveDialog(final T tokenToRemove) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(R.string.rtp_remove_title);
        builder.setMessage(R.string.rtp_remove_desc);
        // OK removes the token and then closes the dialog; cancel or back only closes it.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onRemoveConfirmed(tokenToRemove, dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> onRemoveCancelled(dialog, which));

        builder.create().show();
    }

    private void onRemoveConfirmed(T tokenToRemove, DialogInterface dialog, int which) {
        removeToken(tokenToRemove);
        dialog.dismiss();
    }

    private static void onRemoveCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    class AddTokenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtp_add_token_image) ImageView imageView;
        @BindView(R.id.rtp_add_token_text) TextView addTokenText;

        AddTokenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind() {
            imageView.setImageResource(R.drawable.ic_add);
            // The click goes on the image only, not the whole row.
            imageView.setOnClickListener(this::onAddClicked);
            addTokenText.setText(getAddTokenLabel());
        }

        private void onAddClicked(View view) {
            addNewToken();
        }
    }

    class TokenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtp_email_contact_add) EditText editText;
        @BindView(R.id.rtp_image) ImageView imageView;
        @BindView(R.id.rtp_suspended_token_label) TextView suspendedLabel;

        /**
         * One watcher per holder, added once in the constructor; bind only points it at the
         * current token.
         */
        private final TokenTextWatcher textWatcher = new TokenTextWatcher();

        TokenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            editText.addTextChangedListener(textWatcher);
        }

        void bind(int position) {
            final T token = getToken(position);
            // This must come before setText below, because setText fires the watcher, which writes
            // into whichever token it holds and calls the DismissListener.
            textWatcher.setToken(token);
            imageView.setImageResource(R.drawable.ic_remove);
            imageView.setOnClickListener(view -> onRemoveClicked(token, view));
            // Screen readers hear the delete word, a comma and then the token's text.
            imageView.setContentDescription(context.getString(R.string.delete) + "," + getTokenText(token));
            editText.setText(getTokenText(token));
            editText.setInputType(getInputType());
            // Only a primary token's text can be edited.
            editText.setEnabled(token.isPrimary());
            configureEditText(editText);

            // A suspended token can't be removed or edited: the remove icon and its word label are
            // hidden, the click handler is dropped and key input is removed.
            if( token.isSuspended() ) {
                imageView.setVisibility(View.INVISIBLE);
                itemView.findViewById(R.id.rtp_image_word).setVisibility(View.INVISIBLE);
                imageView.setOnClickListener(null);
                suspendedLabel.setVisibility(View.VISIBLE);
                editText.setEnabled(false);
                editText.setKeyListener(null);
            } else {
                imageView.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rtp_image_word).setVisibility(View.VISIBLE);
                suspendedLabel.setVisibility(View.GONE);
            }
        }

        private void onRemoveClicked(final T tokenToRemove, View view) {
            showRemoveDialog(tokenToRemove);
        }

        class TokenTextWatcher implements TextWatcher {

            /**
             * Null until the holder is first bound, then replaced on every bind.
             */
            private T token = null;

            public void setToken(T token) {
                this.token = token;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the one setText makes during bind, so the
                // callback fires each time a row is bound as well as on each keystroke.
                token.setValue(s.toString());
                final DismissListener callback = RTPTokenAdapter.this.callback;
                callback.onDismiss();
            }
        }

    }

}
