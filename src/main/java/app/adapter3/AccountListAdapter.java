/*
 * Feeds an expandable list of accounts grouped under titles: groupTitles fixes the group order,
 * and each title is the key of its AccountItem list in childrenByGroup. getGroupView inflates a
 * header row. For some titles whose group is empty, it shows an HTML message in a WebView or swaps
 * in an invest title. getChildView inflates an account row whose text, visibility and enabled
 * state follow the item's external and pending flags. Both views reuse recycled rows through view
 * holders kept in the view's tag. Links tapped in a header WebView go through LinkWebViewClient,
 * which opens them outside the WebView or shows the activity's call dialog.
 */
package app.adapter3;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import app.banking.ui.AccountItem;

import app.format.UrlLauncher;

import app.util3.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
Class used to populate and display the to/from account lists
@see listitem_display_account_header
@see listitem_display_account
 */
public class AccountListAdapter extends BaseExpandableListAdapter {
    /**
     * Group order; a group position is an index into this list, and each entry is also a key into
     * childrenByGroup.
     */
    private final List<String> groupTitles;
    /**
     * Every title in groupTitles needs an entry here, because a missing key makes get return null
     * and the following size or get call throws NullPointerException.
     */
    private final HashMap<String, ArrayList<AccountItem>> childrenByGroup;
    private final BaseActivity activity;
    /**
     * When false, the remaining-transactions line stays hidden even for limited-withdrawal
     * accounts.
     */
    private final boolean showLimits;

    /**
     * Keeps the caller's list and map themselves rather than copies, so later edits by the caller
     * show up on the next redraw.
     */
    public AccountListAdapter(BaseActivity act, List<String> groups, HashMap<String, ArrayList<AccountItem>> children, boolean showLimits) {
        activity = act;
        groupTitles = groups;
        childrenByGroup = children;
        this.showLimits = showLimits;
    }

    /**
     * A -1 in either position falls back to the first child of the first group, so getChild(-1, 3)
     * returns group 0's item 0; that group must not be empty.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String key;
        if (groupPosition == -1 || childPosition == -1) {
            key = groupTitles.get(0);
            childPosition = 0;
        } else {
            key = groupTitles.get(groupPosition);
        }
        return childrenByGroup.get(key).get(childPosition);

    }

    /**
     * Text is set in layered blocks, and later blocks overwrite earlier ones: first the
     * external/pending switch, then the status override for external accounts, then the pending
     * styling. Reordering the blocks changes what is shown.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        final AccountItem item = (AccountItem)getChild(groupPosition, childPosition);

        if (convertView == null) {
            // inflate the view
            holder = new ChildViewHolder();
            final LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.listitem_display_account, parent, false);
            holder.typeLabel = (TextView)convertView.findViewById(R.id.account_type_label_textview);
            holder.numberView = (TextView)convertView.findViewById(R.id.account_number_textview);
            holder.balanceView = (TextView)convertView.findViewById(R.id.available_balance_value_textview);
            holder.transactionsView = (TextView)convertView.findViewById(R.id.account_transactions_remaining);
            convertView.setTag(holder);
        } else {
            // Use the previous view and just update the text
            holder = (ChildViewHolder)convertView.getTag();
        }

        // Hidden up front so a recycled row keeps no limits line from an earlier item; only the
        // internal, non-pending branch can show it again.
        holder.transactionsView.setVisibility(View.GONE);
        if (item.isExternal && !item.isPending) {
            if (item.getAccount().getAccountNickname() != null) {
                holder.typeLabel.setText(item.getAccount().getAccountNickname());
            } else {
                // Clears a nickname that a recycled row may still show.
                holder.typeLabel.setText(null);
            }
            if (item.getAccount().getDisplayName() != null && item.getAccount().getDisplayName().length() > 0) {
                holder.balanceView.setVisibility(View.VISIBLE);
                holder.balanceView.setText(item.getAccount().getDisplayName());
            } else {
                holder.balanceView.setVisibility(View.GONE);
            }
        } else if (!item.isExternal && !item.isPending) {
            // Internal, non-pending account: the display name is the title and the balance line
            // holds the available balance formatted into a label string.
            holder.typeLabel.setText(item.getAccount().getDisplayName());
            holder.balanceView.setVisibility(View.VISIBLE);
            holder.balanceView.setText(activity.getString(R.string.transfer_available_balance_label, item.getAccount().getAvailableBalanceText()));
            // Both conditions are needed, for example a limited account shows its remaining count
            // only when the adapter was built with showLimits true.
            if (item.getAccount().isLimitedWithdrawal() && showLimits) {
                holder.transactionsView.setVisibility(View.VISIBLE);
                holder.transactionsView.setText(activity.getString(R.string.transfer_transaction_limits, item.getAccount().getLimitedTransactionsRemaining()));
            } else {
                holder.transactionsView.setVisibility(View.GONE);
            }
        }
        if (item.isExternal) {
            // A non-null status other than the active string (compared ignoring case) makes the
            // balance line visible and rewrites it; a null or active status keeps the text from
            // the first block.
            if (item.getAccount().getAccountStatus() != null && !item.getAccount().getAccountStatus().equalsIgnoreCase(activity.getString(R.string.transfer_external_account_active))) {
                holder.balanceView.setVisibility(View.VISIBLE);
                if (item.getAccount().getDisplayName() != null && item.getAccount().getDisplayName().length() > 0) {
                    holder.balanceView.setText(item.getAccount().getDisplayName() + " " + item.getAccount().getAccountStatus());
                }
                // A Pending status ends with the pending verification text, which overwrites the
                // name-plus-status text just set.
                if (item.getAccount().getAccountStatus().equalsIgnoreCase("Pending") && item.getAccount().getDisplayName() != null && item.getAccount().getDisplayName().length() > 0) {
                    holder.balanceView.setText(item.getAccount().getDisplayName() + " " + activity.getString(com.dralevan.R.string.status_pending_verification));
                } else if (item.getAccount().getAccountStatus().equalsIgnoreCase("Pending")) {
                    holder.balanceView.setText(activity.getString(com.dralevan.R.string.status_pending_verification));
                } else if (item.getAccount().getDisplayName() == null || item.getAccount().getDisplayName().length() == 0) {
                    holder.balanceView.setText(item.getAccount().getAccountStatus());
                }

                // Checked last, so a suspended linked account replaces every text set above with
                // the suspended string.
                if (item.getAccount().getLinkedAccount() != null && item.getAccount().getLinkedAccount().getAccountStatus() != null && item.getAccount().getLinkedAccount().getAccountStatus().equalsIgnoreCase("Suspended")) {
                    holder.balanceView.setText(activity.getString(com.dralevan.R.string.status_suspended));
                }
            }
        }

        if (item.isPending) {
            if (!item.isExternal) {
                holder.typeLabel.setText(item.getAccount().getDisplayName());
            } else if (item.getAccount().getAccountNickname() != null) {
                holder.typeLabel.setText(item.getAccount().getAccountNickname());
            }

            // Pending rows always show the balance line, whatever the earlier blocks chose.
            holder.balanceView.setVisibility(View.VISIBLE);

            // Disabled styling goes with isChildSelectable, which returns false for pending items.
            holder.typeLabel.setEnabled(false);
            holder.numberView.setEnabled(false);
            holder.balanceView.setEnabled(false);

            // Reads the final balance text, so it must run after every setText above; screen
            // readers hear that text plus the disabled-status string.
            holder.balanceView.setContentDescription(holder.balanceView.getText() + " " + activity.getString(com.dralevan.wealth.R.string.account_status_disabled));
        } else {
            // Re-enabling is needed because a recycled view may come from a pending row.
            holder.typeLabel.setEnabled(true);
            holder.numberView.setEnabled(true);
            holder.balanceView.setEnabled(true);
            holder.balanceView.setContentDescription(holder.balanceView.getText());
        }

        holder.numberView.setText(item.getAccount().getMaskedAccountNumber());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        final String key = groupTitles.get(groupPosition);
        // Throws NullPointerException when the title has no list in childrenByGroup.
        return childrenByGroup.get(key).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so they are not relied on across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children at the same index in different groups share
        // an id.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        final String title = (String)getGroup(groupPosition);

        if (convertView == null) {
            // inflate the view
            holder = new GroupViewHolder();
            final LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.listitem_display_account_header, parent, false);
            holder.titleView = (TextView)convertView.findViewById(R.id.list_header_title);
            holder.outageWebView = (WebView)convertView.findViewById(R.id.transfer_outage_webview);
            holder.investTitleView = (TextView)convertView.findViewById(R.id.transfer_invest_account_title);
            TextView mInvestSectionFaq = convertView.findViewById(R.id.transfer_faq_link);
            convertView.setTag(holder);
        } else {
            // Use the previous view and just update the text
            holder = (GroupViewHolder)convertView.getTag();
        }

        // Title visible and invest title hidden for every header before the branches, undoing what
        // a recycled header showed.
        holder.titleView.setText(title);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.investTitleView.setVisibility(View.GONE);

        // Special headers apply only to empty groups, chosen by comparing the title, ignoring
        // case, with two label strings and the literals "1" and "2". For example, an empty group
        // titled with the first label shows the unavailable-external-account message.
        if (groupTitles.get(groupPosition).equalsIgnoreCase(activity.getString(R.string.transferNonAllyAccountLabel))
                && getChildrenCount(groupPosition) == 0) {
            holder.outageWebView.setVisibility(View.VISIBLE);
            // Alpha zero lets the header background show through the WebView.
            holder.outageWebView.setBackgroundColor(0x00000000); // transparent
            String outageMsg = activity.getString(R.string.transfer_outage_extenal_account_unavailable);
            // The message is wrapped as HTML using the theme's primary text and link color
            // attributes.
            String wrappedOutageMsg = HtmlUtils.wrapHtml(activity, outageMsg, com.dralevan.R.attr.textColorPrimary, com.dralevan.R.attr.textColorLink);
            // A null base URL loads the HTML as data; the client set next routes any link taps to
            // LinkWebViewClient.
            holder.outageWebView.loadDataWithBaseURL(null, wrappedOutageMsg, "text/html", "UTF-8", null);
            holder.outageWebView.setWebViewClient(new LinkWebViewClient());
        } else if (groupTitles.get(groupPosition).equalsIgnoreCase(activity.getString(R.string.transferAllyAccountLabel)) && getChildrenCount(groupPosition) == 0) {
            holder.outageWebView.setVisibility(View.VISIBLE);
            holder.outageWebView.setBackgroundColor(0x00000000); // transparent
            String outageMsg = activity.getString(R.string.transfer_outage_internal_cd_account);
            String wrappedOutageMsg = HtmlUtils.wrapHtml(activity, outageMsg, com.dralevan.R.attr.textColorPrimary, com.dralevan.R.attr.textColorLink);
            holder.outageWebView.loadDataWithBaseURL(null, wrappedOutageMsg, "text/html", "UTF-8", null);
            holder.outageWebView.setWebViewClient(new LinkWebViewClient());
        } else if (groupTitles.get(groupPosition).equalsIgnoreCase(String.valueOf(1)) && getChildrenCount(groupPosition) == 0) {
            // The title is hidden here; it is made visible again for every group before these
            // branches run.
            holder.outageWebView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.investTitleView.setVisibility(View.VISIBLE);
            holder.investTitleView.setText(R.string.transfer_from_invest_account);
        } else if (groupTitles.get(groupPosition).equalsIgnoreCase(String.valueOf(2)) && getChildrenCount(groupPosition) == 0) {
            holder.outageWebView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.investTitleView.setVisibility(View.VISIBLE);
            holder.investTitleView.setText(R.string.transfer_to_invest_account);
        } else {
            // Every other case hides the WebView, which a recycled header may have shown.
            holder.outageWebView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /*
    Opens links from the WebView outside of it; phone links show the call dialog instead
     */
    private class LinkWebViewClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never navigates by itself. The prefix test ignores
         * case and matches "TEL:123" as well as "tel:123", and a URL equal to the call-link string
         * also opens the dialog. Any other URL, such as an https link, goes to UrlLauncher.
         */
        private boolean openLink(String url) {
            // Only tel: links open the call dialog.
            boolean containsTel = url.regionMatches(true, 0, "tel:", 0, 4);
            if (url.equals(activity.getString(R.string.helpandfaq_login_ally_call_ally)) || containsTel) {
                // The dialog gets its title and number from resources; the digits in the tapped
                // tel: link are not passed on.
                activity.showCallDialog(activity.getString(R.string.helpandfaq_login_call_ally),
                        activity.getString(com.dralevan.zelle.R.string.navigation_call_ally_bank_number), null, activity);
            } else {
                UrlLauncher.openHttpUrl(activity, url);
            }
            return true;
        }

        /**
         * Older callback signature that takes a plain URL string; it shares openLink with the
         * request-based one below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return openLink(url);
        }

        /**
         * Request-based callback, annotated for API N; it turns the request's Uri into a string
         * for openLink.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return openLink(request.getUrl().toString());
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Indexes directly, without the -1 fallback of getChild, and makes pending items
        // unselectable.
        final String key = groupTitles.get(groupPosition);
        AccountItem item;
        item = childrenByGroup.get(key).get(childPosition);
        return !item.isPending;
    }

    /**
     * Cached lookups for one account row, stored as the row view's tag.
     */
    static class ChildViewHolder {
        TextView typeLabel;
        TextView numberView;
        TextView balanceView;
        TextView transactionsView;
    }

    /**
     * Cached lookups for one header row; the WebView and the invest title are shown or hidden per
     * group.
     */
    static class GroupViewHolder {
        TextView titleView;
        WebView outageWebView;
        TextView investTitleView;
    }
}
