/*
 * Edits a caller-owned list of account tokens in a RecyclerView, with one form row per token.
 * Positions 0 to size-1 are tokens and position size is the add row, so every add and remove
 * issues notify calls that keep row positions aligned with the list. Tapping the add row appends a
 * new primary token; tapping a row's remove icon opens a confirmation dialog, and only OK removes
 * that token. Each token row writes typed numbers back into its token through text watchers, and
 * the type spinner writes the chosen account type.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payments.AccountToken;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.AmountParser;

import app.transfer2.DismissListener;

import java.util.List;
import java.util.Objects;

/*
 * Lists account tokens, followed by an add row while there are fewer than three.
 * */
public class RTPAccountTokenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to build the removal dialog and each row's spinner adapter with its strings.
     */
    private final Context context;
    /**
     * The caller's list, changed in place by addNewToken and removeToken, so the caller sees
     * added, removed and edited tokens.
     */
    private final List<AccountToken> tokens;
    private final DismissListener tokenListener;

    public RTPAccountTokenAdapter(Context context, List<AccountToken> tokens, DismissListener tokenListener) {
        this.context = context;
        this.tokens = tokens;
        this.tokenListener = tokenListener;
    }

    private void addNewToken() {
        AccountToken newToken = new AccountToken();
        // Marked primary so bind shows the editable form (newTokenLayout) for it instead of the
        // fixed bank-and-number text.
        newToken.setPrimary(true);
        tokens.add(newToken);

        // Reaching three tokens removes the add row: with two tokens it sat at position 2.
        if (tokens.size() == 3) {
            notifyItemRemoved(tokens.size() - 1);
        }

        // The new token fills the last token slot and a kept add row shifts down; e.g. from one
        // token, position 1 is inserted and the add row moves to 2.
        notifyItemInserted(tokens.size() - 1);
    }

    private AccountToken getToken(int position) {
        return tokens.get(position);
    }

    /**
     * Tokens not in the list cause no removal, and the add-row check below is skipped.
     */
    private void removeToken(AccountToken token) {
        int currentSize = tokens.size();
        int position = tokens.indexOf(token);
        if (position != -1) {
            tokens.remove(position);
            // Removing the first row rebinds every row; any other removal notifies only that
            // position.
            if (position == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(position);
            }
        }
        if (position != -1 && currentSize == 3) { //  the list was full, so the add row shows again
            // The add row returns after the remaining tokens; for example, from three down to two,
            // tokens.size() is 2.
            notifyItemInserted(tokens.size());
        }
    }

    /**
     * The dialog is cancelable, so back closes it without removing anything; only the positive
     * button calls removeToken.
     */
    private void confirmRemoveToken(final AccountToken paramToken) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(R.string.rtp_remove_title);
        builder.setMessage(R.string.rtp_remove_desc);
        // The token object, not a position, is passed on, so removeToken finds it by indexOf even
        // if rows moved while the dialog was open.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onRemoveConfirmed(paramToken, dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> onRemoveCancelled(dialog, which));

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onRemoveConfirmed(final AccountToken paramToken, final DialogInterface dialog, final int which) {
        removeToken(paramToken);
        dialog.dismiss();
    }

    private static void onRemoveCancelled(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * Package-level bridges used by the inner holders: they add a token, read one by position, or
     * start the removal confirmation.
     */
    static void requestAddToken(final RTPAccountTokenAdapter rtpAccountTokenAdapter) {
        rtpAccountTokenAdapter.addNewToken();
    }

    static AccountToken getTokenAt(final RTPAccountTokenAdapter rtpAccountTokenAdapter, final int position) {
        return rtpAccountTokenAdapter.getToken(position);
    }

    /**
     * Only opens the confirmation dialog; the token stays in the list until OK is pressed.
     */
    static void requestRemoveToken(final RTPAccountTokenAdapter instance, final AccountToken paramToken) {
        instance.confirmRemoveToken(paramToken);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < tokens.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // E.g. two tokens give three rows with the add row at 2; three tokens give three rows and
        // no add row, as does any larger list.
        if (tokens.size() < 3) {
            return tokens.size() + 1;
        } else {
            return tokens.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TokenViewHolder) {
            ((TokenViewHolder) holder).bind(position);
        } else if (holder instanceof AddTokenViewHolder) {
            ((AddTokenViewHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rtp_add_token, parent, false);
            return new AddTokenViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rtp_account_contact_token, parent, false);
            return new TokenViewHolder(view);
        }
    }

    @FunctionalInterface
    public interface TextChangeListener {
        void onEdited(Editable editable);
    }

    /**
     * Adapts TextWatcher to a one-method callback and drops edits from a holder with no adapter
     * position.
     */
    static class PositionTextWatcher implements TextWatcher {
        private final TextChangeListener listener;
        private final RecyclerView.ViewHolder holder;

        PositionTextWatcher(RecyclerView.ViewHolder holder, TextChangeListener listener) {
            this.listener = listener;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ; // not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ; // not used
        }

        @Override
        public void afterTextChanged(Editable s) {
            // getAdapterPosition is -1 when the holder is not tied to a current position; the
            // callbacks index tokens by that position, so they are skipped then.
            if (holder.getAdapterPosition() >= 0) {
                listener.onEdited(s);
            }
        }
    }

    class TokenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rtp_account_number_unedit)
        TextView accountNumberUnEdit;  //  this is actually the text view for account number and bank name, not editable

        @BindView(R.id.rtp_spinner_account_type)
        Spinner accountType;

        @BindView(R.id.new_token_layout)
        View newTokenLayout;

        @BindView(R.id.rtp_account_add)
        EditText accountNumber;

        @BindView(R.id.rtp__re_enter_account_add)
        EditText reAccountNumber;

        @BindView(R.id.rtp_routing_number_add)
        EditText routingNumber;

        @BindView(R.id.rtp_image)
        ImageView removeButton;

        /**
         * One spinner adapter per holder, filled with the account type options followed by the
         * hint entry.
         */
        final ArrayAdapter<CharSequence> typeAdapter;

        TokenViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            typeAdapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item) {
                @Override
                public int getCount() {
                    // Hides the last item, the hint, from the dropdown; e.g. three options plus
                    // the hint hold four items but report three.
                    int count = super.getCount();
                    return (count > 0) ? count - 1 : count;
                }
            };
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Options first, then the hint, since getCount hides only the final item and the
            // selection code uses getCount as the hint's index.
            typeAdapter.addAll(context.getResources().getStringArray(R.array.rtp_account_type_options));
            typeAdapter.add(context.getString(R.string.rtp_string_account_type));
            accountType.setAdapter(typeAdapter);
            accountType.setSelection(typeAdapter.getCount()); // the hint entry, which getCount() keeps out of the list

            // Watchers are added once per holder and look up the token by the current adapter
            // position, so after recycling they edit whichever token the row now shows.
            accountNumber.addTextChangedListener(new PositionTextWatcher(this, (editable -> onAccountNumberChanged(editable))));
            reAccountNumber.addTextChangedListener(new PositionTextWatcher(this, (editable -> onReAccountNumberChanged(editable))));
            routingNumber.addTextChangedListener(new PositionTextWatcher(this, (editable -> onRoutingNumberChanged(editable))));

        }

        private void onRemoveClicked(AccountToken token, View view) {
            RTPAccountTokenAdapter.requestRemoveToken(RTPAccountTokenAdapter.this, token);
        }

        private void onAccountNumberChanged(Editable editable) {
            // The typed account number goes into the token's value, and the DismissListener is
            // called on each change.
            getTokenAt(RTPAccountTokenAdapter.this, getAdapterPosition()).setValue(editable.toString());
            tokenListener.onDismiss();
        }

        private void onReAccountNumberChanged(Editable editable) {
            getTokenAt(RTPAccountTokenAdapter.this, getAdapterPosition()).setNickname(editable.toString());
        }

        private void onRoutingNumberChanged(Editable editable) {
            getTokenAt(RTPAccountTokenAdapter.this, getAdapterPosition()).setBankId(editable.toString());
        }

        void bind(final int position) {
            final AccountToken token = getTokenAt(RTPAccountTokenAdapter.this, position);
            // The listener is replaced on each bind and captures the token object, which
            // removeToken later locates with indexOf.
            removeButton.setOnClickListener((view) -> onRemoveClicked(token, view));
            boolean primary = token.isPrimary();

            // Primary tokens show the editable form; others show only the bank name and masked
            // number as text.
            accountNumberUnEdit.setVisibility(primary?View.GONE: View.VISIBLE);
            accountNumberUnEdit.setText(String.format("%s %s", token.getBankName(), token.getMaskedAccountNumber()));
            newTokenLayout.setVisibility(primary? View.VISIBLE: View.GONE);

            // getPosition returns -1 for a type not among the items, such as null or an unknown
            // value, and the hint is selected instead.
            if (typeAdapter.getPosition(token.getAccountType()) >= 0) {
                accountType.setSelection(typeAdapter.getPosition(token.getAccountType()));
            } else {
                accountType.setSelection(typeAdapter.getCount());
            }

            // setText fires the watchers added in the constructor, which write the same text back
            // into the token when the holder has an adapter position.
            routingNumber.setText(token.getBankId());
            accountNumber.setText(token.getAccountNumber());
            reAccountNumber.setText(token.getNickname());

            // Both account-number fields accept at most 17 characters that pass
            // AmountParser.digitsFilter; the routing field gets no filter here.
            final InputFilter digitsFilter = AmountParser.digitsFilter;
            final InputFilter[] filterList = {
                    digitsFilter, new InputFilter.LengthFilter(17)
            };
            accountNumber.setFilters(filterList);

            reAccountNumber.setFilters(new InputFilter[]{
                    digitsFilter,
                    new InputFilter.LengthFilter(17)
            });

            // A new listener per bind, so it writes to the token bound now and not to one from an
            // earlier bind of this holder.
            accountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The hint, hidden from the list by getCount(), can still be reported on layout; it is not stored.
                    if (position < typeAdapter.getCount()) {
                        token.setAccountType(Objects.requireNonNull(typeAdapter.getItem(position)).toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    ;
                }
            });
        }
    }

    class AddTokenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rtp_add_token_text)
        TextView addTokenText;

        @BindView(R.id.rtp_add_token_image)
        ImageView imageView;

        AddTokenViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind() {
            imageView.setImageResource(R.drawable.ic_add);
            imageView.setOnClickListener(this::onAddClicked);
            addTokenText.setText(R.string.contact_type_account_display);
        }

        private void onAddClicked(View view) {
            RTPAccountTokenAdapter.requestAddToken(RTPAccountTokenAdapter.this);
        }
    }
}
