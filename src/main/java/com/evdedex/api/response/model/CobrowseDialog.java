/*
 * A Dialog2 for co-browse channels that also keeps the optional "metaData" object as its JSON
 * text, or null when it is absent.
 */
package com.evdedex.api.response.model;

import org.json.JSONObject;

public class CobrowseDialog extends Dialog2 {

    public final String metaData;

    protected CobrowseDialog(JSONObject json, String convId) {
        super(json, convId);
        // DialogBase.create builds this class only when channelType parses as COBROWSE, so the
        // check passes on that path.
        if( ChannelType.COBROWSE.equals(channelType) == false )
            throw new IllegalArgumentException("Channel passed to CobrowseDialogData was not ChannelType.COBROWSE!");

        JSONObject meta_data = json.optJSONObject("metaData");
        this.metaData = meta_data!=null ? meta_data.toString() : null;
    }
}
