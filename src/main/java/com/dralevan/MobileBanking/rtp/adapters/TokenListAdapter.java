/*
 * Shows a read-only list of tokens, one row per token, and reports the tapped Token to a
 * TokenClickListener. Each bind appends the suspended status text to a suspended token's display
 * value. It greys the text when the token is suspended or on hold, and shows the help icon only
 * for tokens on hold. The click listener is set on every row, whatever that enabled state is.
 */
package com.dralevan.MobileBanking.rtp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import app.payments.Token;

import java.util.List;

public class TokenListAdapter extends RecyclerView.Adapter<TokenListAdapter.TokenItemViewHolder> {

    public interface TokenClickListener {
        void onTokenClick(Token token);
    }

    private final List<Token> tokens;
    private final TokenClickListener listener;
    /**
     * Used both to inflate rows and to read the suspended status string.
     */
    private final Context context;

    public TokenListAdapter(Context context, List<Token> tokens, TokenClickListener listener) {
        this.tokens = tokens;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TokenListAdapter.TokenItemViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public TokenItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.listitem_rtp_token, parent, false);
        return new TokenItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tokens.size();
    }

    private Token getToken(int position) {
        return tokens.get(position);
    }

    private boolean isSelectable(Token token) {
        // Both flags must be false; the result only drives the enabled look of the text.
        return !token.isSuspended() && !token.isOnHold();
    }

    class TokenItemViewHolder extends RecyclerView.ViewHolder {

        TextView valueView;
        ImageView helpIcon;

        TokenItemViewHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.textView_token_value);
            helpIcon = (ImageView) itemView.findViewById(R.id.token_value_help_icon);
        }


        void bind(int position) {
            final Token token = getToken(position);
            // Captures the Token itself, so the listener reports the bound object rather than a
            // position.
            itemView.setOnClickListener(view -> onItemClicked(token, view));

            String displayValue = token.getDisplayValue();
            if( token.isSuspended() ) {
                // Appended directly, with no separator added here.
                displayValue += context.getString(R.string.status_suspended);
            }
            valueView.setText(displayValue);
            valueView.setEnabled(isSelectable(token));
            if (token.isOnHold()) {
                helpIcon.setVisibility(View.VISIBLE);
            } else {
                helpIcon.setVisibility(View.GONE);
            }
        }

        private void onItemClicked(Token clickedToken, View view) {
            listener.onTokenClick(clickedToken);
        }
    }
}
