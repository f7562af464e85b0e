/*
 * Holds the state of one conversation as a mutable record, built in one of three ways: from a
 * target and brand id, copied from a ConversationData, or read from one database cursor row. Both
 * richer constructors first chain to the two-argument constructor, so targetId, brandId and
 * participant are set the same way in every case. Getters and setters then expose the fields, and
 * some of the reads and writes are logged.
 */
package app.conversation;

import android.database.Cursor;

import com.evdedex.api.response.model.Dialog2;

import java.util.ArrayList;
import java.util.List;

import chat.session.CloseReason;
import chat.session.ConversationState;
import chat.session.CsatSurvey;
import chat.session.TtrType;
import app.log2.Logger;

public class ConversationInfo {

    /**
     * Log lines from this class are tagged with the simple class name of Dialog2.
     */
    private static final String TAG = Dialog2.class.getSimpleName();

    /**
     * Shared by all instances, this counter keeps counting for as long as the class stays loaded;
     * each call takes the current value and then increments it.
     */
    private static int tempIdCounter = 0;
    private ConversationState state;
    private String conversationId;
    private long requestId;
    private TtrType ttrType = TtrType.NORMAL;
    private int ttrSeconds = -1;
    private String targetId;
    private String brandId;
    private CsatSurvey.CsatShowState csatStatus = CsatSurvey.CsatShowState.NO_VALUE;
    /**
     * The two-argument constructor keeps -1 here, while the ConversationData and cursor
     * constructors overwrite it.
     */
    private long endTimestamp = -1L;
    private long startTimestamp;
    private int concurrentRequests = 0;
    private int unreadMsgCount;
    private CloseReason closeReason = null;
    /**
     * Filled only by the ConversationData constructor, with one id per dialog in array order.
     */
    private List<String> dialogIds = new ArrayList<>();
    private EventField participant;

    public ConversationInfo(String targetId, String brandId) {
        this.targetId = targetId;
        this.brandId = brandId;
        this.participant = new EventField(targetId);
    }

    public static String nextTempConversationId() {
        // For example, the first call returns TEMP_CONVERSATION_0 and the second returns
        // TEMP_CONVERSATION_1.
        return "TEMP_CONVERSATION_" + (tempIdCounter++);
    }

    public String getBrandId() {
        return brandId;
    }

    public CloseReason getCloseReason() {
        return closeReason;
    }

    public String getConversationId() {
        return conversationId;
    }

    public TtrType getTtrType() {
        return ttrType;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public int getTtrSeconds() {
        return ttrSeconds;
    }

    public long getRequestId() {
        return requestId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public ConversationState getState() {
        return state;
    }

    public EventField getParticipant() {
        return participant;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public int getConcurrentRequests() {
        return concurrentRequests;
    }

    /**
     * A state that was never set is null, for example after the two-argument constructor, so it
     * reports false.
     */
    public boolean isOpen() {
        return state == ConversationState.OPEN;
    }

    /**
     * @return the CSAT status of the conversation
     */
    public CsatSurvey.CsatShowState getCsatStatus() {
        Logger.debug(TAG, "isShowedCSAT:" + csatStatus);
        return csatStatus;
    }

    public void setCloseReason(CloseReason closeReason) {
        this.closeReason = closeReason;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setTtrType(TtrType ttrType) {
        Logger.debug(TAG, "Setting conversation ttr type: " + ttrType);
        this.ttrType = ttrType;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setCsatStatus(CsatSurvey.CsatShowState showedCSAT) {
        Logger.debug(TAG, "setShowedCSAT:" + showedCSAT);
        this.csatStatus = showedCSAT;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setState(ConversationState state) {
        this.state = state;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public void setConcurrentRequests(int concurrentRequests) {
        this.concurrentRequests = concurrentRequests;
    }

    /**
     * The dialogs array of conversationData must be non-null, because the loop reads it directly.
     * csatStatus, ttrSeconds and concurrentRequests are not copied and keep their field defaults:
     * NO_VALUE, -1 and 0.
     */
    public ConversationInfo(final ConversationData conversationData) {
        this(conversationData.targetId, conversationData.brandId);
        this.conversationId = conversationData.conversationId;

        for (Dialog2 dialog : conversationData.dialogs) {
            dialogIds.add(dialog.dialogId);
        }

        this.requestId = conversationData.requestId;
        this.state = conversationData.state;
        this.ttrType = conversationData.ttrType;
        this.startTimestamp = conversationData.startTimestamp;
        this.unreadMsgCount = conversationData.unreadMsgCount;
        this.closeReason = conversationData.closeReason;
        this.endTimestamp = conversationData.endTimestamp;
    }

    /**
     * The cursor must already sit on a row. Each column is looked up by name in that row.
     */
    public ConversationInfo(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndex("target_id")), cursor.getString(cursor.getColumnIndex("brand_id")));
        this.conversationId = cursor.getString(cursor.getColumnIndex("conversation_id"));
        this.state = ConversationState.parse(cursor.getInt(cursor.getColumnIndex("state")));
        this.requestId = cursor.getLong(cursor.getColumnIndex("request_id"));
        int dbTtrTypeOrdinal = cursor.getInt(cursor.getColumnIndex("ttr_type"));
        // A stored value of -1 means no TTR type, so the NORMAL default stays. Any other value is
        // used as an index into TtrType.values(), so 0 selects the first constant, and a value
        // outside the range throws.
        if (dbTtrTypeOrdinal != -1) {
            this.ttrType = TtrType.values()[dbTtrTypeOrdinal];
        }
        this.csatStatus = CsatSurvey.CsatShowState.parse(cursor.getInt(cursor.getColumnIndex("csat_status")));
        this.endTimestamp = cursor.getLong(cursor.getColumnIndex("end_timestamp"));
        int dbCloseReasonOrdinal = cursor.getInt(cursor.getColumnIndex("close_reason"));
        // In the same way, -1 leaves closeReason null, and any other value indexes
        // CloseReason.values().
        if (dbCloseReasonOrdinal != -1) {
            this.closeReason = CloseReason.values()[dbCloseReasonOrdinal];
        }
        this.unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unread_msg_count"));
        this.startTimestamp = cursor.getLong(cursor.getColumnIndex("start_timestamp"));
        this.concurrentRequests = cursor.getInt(cursor.getColumnIndex("concurrent_requests_counter"));
    }
}
