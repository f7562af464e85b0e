/*
 * Holds the channel type shared by all dialogs, together with the factory that builds
 * CobrowseDialog for co-browse records and Dialog2 for every other record.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class DialogBase {

    public ChannelType channelType = ChannelType.MESSAGING;

    protected DialogBase() {
    }

    /**
     * Only a COBROWSE value changes the MESSAGING default here; Dialog2's constructor parses the
     * same key again afterwards.
     */
    protected DialogBase( JSONObject conversation_json ) {
        final ChannelType channel_type = ChannelType.parse(conversation_json.optString("channelType"));
        if( channel_type == ChannelType.COBROWSE ) {
            this.channelType = channel_type;
        }
    }

    /**
     * Both branches pass the conversation id along for the id fallbacks in Dialog2.
     */
    public static Dialog2 create( JSONObject conversation_json, String newConversationID ) {
        final ChannelType channel_type = ChannelType.parse(conversation_json.optString("channelType"));
        if( channel_type == ChannelType.COBROWSE ) {
            return new CobrowseDialog(conversation_json, newConversationID);
        }
        else {
            return new Dialog2(conversation_json, newConversationID);
        }
    }



    public ChannelType getChannelType() {
        return channelType;
    }

    public enum ChannelType {
        MESSAGING,
        COBROWSE;

        /**
         * Matches constant names without regard to case, so "cobrowse" gives COBROWSE; empty, null
         * or unknown input yields MESSAGING.
         */
        public static ChannelType parse(String type) {
            ChannelType channel = MESSAGING;
            if (TextUtils.isEmpty(type) == false) {
                for (ChannelType value : ChannelType.values()) {
                    if (value.name().equalsIgnoreCase(type)) {
                        channel = value;
                    }
                }
            }
            return channel;
        }
    }
}
