// Stand-in for the outside messaging SDK (no package serves it): its conversation screen.
package com.evdedex.infra.messaging_ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.conversation.ConversationData;
import app.conversation.MessageItemModel;

import com.dralevan.MobileBanking.R;

import livechat.LiveChat;
import messaging.flow.BrandController;
import messaging.flow.MessagingFacade;

/**
 * The conversation screen: the messages of the open conversation, then the enter-message field (disabled until the
 * host hears that the conversation is connected) and its send button. A message sent goes to the messaging
 * controller, which keeps it (a first message starts the conversation), and shows at the end of the list.
 */
public class ConversationFragment extends Fragment {

    private LinearLayout messages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout screen = new LinearLayout(context);
        screen.setOrientation(LinearLayout.VERTICAL);
        ScrollView list = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setOrientation(LinearLayout.VERTICAL);
        list.addView(messages);
        screen.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout entry = new LinearLayout(context);
        EditText enter = new EditText(context);
        enter.setId(R.id.lpui_base_enter_message);
        enter.setHint(R.string.lpui_enter_message);
        enter.setEnabled(false);
        Button send = new Button(context);
        send.setText(R.string.lpui_send);
        send.setOnClickListener(view -> send(enter));
        entry.addView(enter, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        entry.addView(send);
        screen.addView(entry);
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BrandController controller = MessagingFacade.getInstance().getController();
        ConversationData open = controller.conversations.getOpenConversation();
        if (open != null) {
            for (MessageItemModel message : controller.messageStore.getMessages(open.conversationId)) {
                show(message);
            }
        }
        view.post(LiveChat::connected);
    }

    private void send(EditText enter) {
        String text = enter.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        BrandController controller = MessagingFacade.getInstance().getController();
        boolean starts = controller.conversations.getOpenConversation() == null;
        MessageItemModel sent = controller.sendMessage(text);
        enter.setText("");
        show(sent);
        if (starts) {
            LiveChat.conversationStarted(sent.getDialogId());
        }
    }

    /** A message, on the right as the consumer's own. */
    private void show(MessageItemModel message) {
        TextView bubble = new TextView(requireContext());
        bubble.setText(message.getBody());
        bubble.setGravity(Gravity.END);
        bubble.setPadding(16, 8, 16, 8);
        messages.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
