/*
 * Keeps conversation records for each target in two in-memory maps, one keyed by target id and one
 * by conversation id, and in the "conversations" database table, and announces changes through
 * named broadcasts. Public methods usually change the cached ConversationInfo at once, then push
 * the matching row change to the database, either on TaskRunner2 or inside an AsyncResult task
 * that the caller runs. getConversationByTarget and findConversationById fill missing id-map
 * entries from the target map, so the two maps are brought into line lazily rather than on every
 * write. Closing a conversation decides whether a CSAT survey may be shown, based on the close
 * reason, a configured expiration window and the brand's clock offset from host. Pending and
 * queued conversations start with a temporary id, which updateConversationServerId later swaps for
 * the server id.
 */
package app.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.messaging.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config.RuntimeConfig;
import messaging.flow.BrandController;
import app.database2.AsyncResult;
import app.database2.DbTable;
import app.database2.TaskRunner2;
import app.log2.Logger;
import chat.session.CloseReason;
import chat.session.ConversationState;
import chat.session.CsatSurvey;
import chat.session.TtrType;
import app.util.BroadcastUtils;
import app.util.ValueHolder;

/**
 * Bound to the "conversations" table through the DbTable constructor, which the raw queries below
 * also name directly; every getDB() call in this class runs against that table.
 */
public class ConversationStore extends DbTable {

	private static final String TAG = "g";
	/**
	 * Nothing in this class reads or adds to this set; clearAllConversations empties it together
	 * with both maps.
	 */
	protected HashSet<Integer> pendingIds;
	/**
	 * Exposed only through getLastRequestId and setLastRequestId; no other method here consults
	 * it.
	 */
	private ValueHolder<Long> lastRequestId;
	/**
	 * Supplies the per-brand clock offset used in the CSAT expiration check and the typingCallback
	 * that receives urgency changes and fragment-closed notices.
	 */
	protected final BrandController host;
	/**
	 * Holds one current conversation per target key; putConversation overwrites the previous entry
	 * for the same target.
	 */
	protected Map<String, ConversationInfo> conversationsByTarget = new HashMap<String, ConversationInfo>();
	/**
	 * Secondary index by conversation id. It can hold ids the target map no longer points at,
	 * because putConversation never removes an old id; only removeConversationEntry,
	 * removeConversationFromMaps and clearAllConversations remove entries.
	 */
	protected Map<String, ConversationInfo> conversationsById = new HashMap<String, ConversationInfo>();
	/**
	 * Set to the temporary conversation id of the most recent pending or queued conversation;
	 * deleteTempConversation resets it to null only when it is given that same id.
	 */
	private String tempTargetId;

	/**
	 * The controller passed in is kept as host for clock offsets and typing callbacks.
	 */
	public ConversationStore(BrandController runner) {
		super("conversations");
		pendingIds = new HashSet<Integer>();
		lastRequestId = new ValueHolder<>();
		host = runner;
	}

	/**
	 * Sent by closeConversation and notifyClosedConversation whenever a closed row is handled,
	 * after the CSAT broadcast when one is due, so receivers always get the close notice.
	 */
	protected static void broadcastAutoClosed(ConversationInfo conversationInfo, String agentName) {
		Bundle bundle = new Bundle();
		bundle.putString("CONVERSATION_TARGET_ID", conversationInfo.getTargetId());
		bundle.putString("CONVERSATION_ID", conversationInfo.getConversationId());
		bundle.putString("CONVERSATION_ASSIGNED_AGENT", agentName);
		Logger.debug(TAG, "Sending Conversation autoClosed update with : " + bundle);
		BroadcastUtils.sendBroadcastWithExtras("BROADCAST_UPDATE_CONVERSATION_CLOSED", bundle);
	}

	/**
	 * Carries the state ordinal and the numeric CSAT status so receivers can decide on the survey;
	 * callers send it only after checkCsatEligible has passed.
	 */
	protected static void broadcastCsatUpdate(ConversationInfo conversationInfo, String agentName) {
		Bundle bundle = new Bundle();
		bundle.putString("CONVERSATION_TARGET_ID", conversationInfo.getTargetId());
		bundle.putString("CONVERSATION_ID", conversationInfo.getConversationId());
		// The state travels as an enum ordinal, as it does in the database columns, so reordering
		// ConversationState constants changes what receivers and stored rows mean.
		bundle.putInt("CONVERSATION_STATE", conversationInfo.getState().ordinal());
		bundle.putString("CONVERSATION_ASSIGNED_AGENT", agentName);
		bundle.putInt("CONVERSATION_SHOWED_CSAT", conversationInfo.getCsatStatus().getValue());
		Logger.debug(TAG, "Sending Conversation CSAT update with : " + bundle);
		BroadcastUtils.sendBroadcastWithExtras("BROADCAST_UPDATE_CSAT_CONVERSATION", bundle);
	}

	/**
	 * Sent only from createCurrentConversation, right after the general update broadcast for the
	 * newly inserted row.
	 */
	protected static void broadcastNewMessage(ConversationInfo conversationInfo) {
		Bundle bundle = new Bundle();
		bundle.putString("CONVERSATION_TARGET_ID", conversationInfo.getTargetId());
		bundle.putString("CONVERSATION_ID", conversationInfo.getConversationId());
		Logger.debug(TAG, "Sending Conversation update with : " + bundle);
		BroadcastUtils.sendBroadcastWithExtras("BROADCAST_UPDATE_NEW_CONVERSATION_MSG", bundle);
	}

	/**
	 * General change notice with both ids and the state ordinal; the conversation must have a
	 * non-null state, because ordinal() is called on it.
	 */
	protected static void broadcastUpdate(ConversationInfo conversationInfo) {
		Bundle bundle = new Bundle();
		bundle.putString("CONVERSATION_TARGET_ID", conversationInfo.getTargetId());
		bundle.putString("CONVERSATION_ID", conversationInfo.getConversationId());
		bundle.putInt("CONVERSATION_STATE", conversationInfo.getState().ordinal());

		Logger.debug(TAG, "Sending Conversation update with : " + bundle);
		BroadcastUtils.sendBroadcastWithExtras("BROADCAST_UPDATE_CONVERSATION", bundle);
	}

	/**
	 * Carries only the target id, so receivers have to read the new unread count themselves.
	 */
	protected static void broadcastUnreadUpdate(ConversationInfo conversationInfo) {
		Bundle bundle = new Bundle();
		bundle.putString("CONVERSATION_TARGET_ID", conversationInfo.getTargetId());
		Logger.debug(TAG, "Sending Conversation update with : " + bundle);
		BroadcastUtils.sendBroadcastWithExtras("BROADCAST_UPDATE_UNREAD_MSG", bundle);
	}

	/**
	 * Returns early only when neither a cached entry nor a new one exists; otherwise it stores the
	 * given conversation as the target's current one and broadcasts it. loadCurrentConversation
	 * calls this with a row it has just read.
	 */
	private void setCurrentConversation(String targetId, ConversationInfo conversationInfo) {
		if ((getConversationByTarget(targetId) == null) && (conversationInfo == null)) {
			return;
		}

		putConversation(targetId, conversationInfo);
		broadcastUpdate(conversationInfo);
	}

	/**
	 * Eligibility is false when CSAT is disabled or the close reason is TIMEOUT or SYSTEM;
	 * otherwise checkCsatExpiration decides. For example, enabled with reason SYSTEM gives false
	 * without checking the clock.
	 */
	private boolean checkCsatEligible(CloseReason closeReason, String brandId, long endTimestamp, boolean isEnabled) {
		if (isEnabled) {
			if (isSystemClose(closeReason)) {
				Logger.debug(TAG, "Updating closed conversation. Close Reason = System. do not update UI.");
				isEnabled = false;
			} else {
				isEnabled = checkCsatExpiration(brandId, endTimestamp, isEnabled);
			}
		}
		return isEnabled;
	}

	/**
	 * Disabled CSAT maps to NO_NEED_TO_SHOW; enabled CSAT reuses the stored status, or NOT_SHOWN
	 * when data has none. closeConversation calls this after checkCsatEligible, so an expired or
	 * system-closed survey also becomes NO_NEED_TO_SHOW.
	 */
	public static CsatSurvey.CsatShowState getCsatShowState(ConversationData data, boolean isEnabled) {
		CsatSurvey.CsatShowState showState;
		if (isEnabled) {
			if (data.csatStatus != null) {
				showState = data.csatStatus.getState();
			} else {
				showState = CsatSurvey.CsatShowState.NOT_SHOWN;
			}
		} else {
			// CSAT is not enabled. no need to show it.
			showState = CsatSurvey.CsatShowState.NO_NEED_TO_SHOW;
		}
		return showState;
	}

	/**
	 * Read-modify-write of the database counter on TaskRunner2, done as a separate query and
	 * update. For example, a stored 2 with addedValue -1 writes 1. When no row matches, the base
	 * is 0 and the update changes nothing.
	 */
	private void updateConcurrentRequests(final String conversationId, final int addedValue) {
		TaskRunner2.execute(new Runnable() {
			@Override
			public void run() {
				Cursor cursor = null;
				try {
					cursor = getDB().query(new String[]{"concurrent_requests_counter"}, "conversation_id = ? ", new String[]{conversationId}, null, null, null);
					int requestsInProgress = 0;
					// With no cursor or no row, requestsInProgress stays 0.
					if (cursor != null && cursor.moveToFirst()) {
						requestsInProgress = cursor.getInt(cursor.getColumnIndex("concurrent_requests_counter"));
					}
					Logger.debug(TAG, "update request for conversation in DB: " + conversationId + ", requests in progress: " + requestsInProgress + " added value = " + addedValue);
					ContentValues contentValues = new ContentValues();
					contentValues.put("concurrent_requests_counter", requestsInProgress + addedValue);
					getDB().update(contentValues, "conversation_id=?", new String[]{String.valueOf(conversationId)});
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		});
	}

	/**
	 * A configured expiration of 0 turns the window off and leaves isEnabled unchanged. Otherwise
	 * the end time is shifted by the brand's clock offset and compared with the device time. For
	 * example, with 5 minutes (300000 ms), end 1000000, offset 0 and now 1400000, the 400000 ms
	 * gap exceeds the window and CSAT is disabled; with offset 200000 the gap is 200000 and CSAT
	 * stays enabled.
	 */
	private boolean checkCsatExpiration(String brandId, long endTimestamp, boolean isEnabled) {
		int csatSurveyExpirationInMinutes = RuntimeConfig.getIntegerConfig(R.integer.csatSurveyExpirationInMinutes);
		if (csatSurveyExpirationInMinutes != 0) {
			long lastModified = host.clock.getOffset(brandId);
			long currentTimeMillis = System.currentTimeMillis();
			long csatExpirationTime = endTimestamp + lastModified;
			// Strictly greater than: a gap exactly equal to the window still allows CSAT.
			if (currentTimeMillis - csatExpirationTime > TimeUnit.MINUTES.toMillis(csatSurveyExpirationInMinutes)) {
				Logger.debug(TAG, "Closing conversation- time expired for CSAT. endTime = " + csatExpirationTime + " expirationInMinutes = "
						+ csatSurveyExpirationInMinutes);
				// endTimestamp received is older than the allowed time for csat (given in Minutes)
				isEnabled = false;
			}
		}
		return isEnabled;
	}

	/**
	 * The conversation is cached at once so lookups find it by target and temporary id before the
	 * row exists. The insert and its broadcast run later on TaskRunner2, and the start timestamp
	 * is taken at insert time and stored only in the row.
	 */
	private void createPendingConversation(String targetId, String brandId, String tempConversationId,
	                                       ConversationState state, final long requestId) {
		// Remembered so that deleteTempConversation can clear it when this temporary id is
		// deleted.
		tempTargetId = tempConversationId;
		final ConversationInfo conversation = new ConversationInfo(targetId, brandId);
		conversation.setConversationId(tempConversationId);
		conversation.setState(state);
		conversation.setTtrType(TtrType.NORMAL);
		conversation.setRequestId(requestId);

		putConversation(targetId, conversation);

		TaskRunner2.execute(new Runnable() {
			@Override
			public void run() {
				ContentValues values = new ContentValues();
				values.put("brand_id", conversation.getBrandId());
				values.put("target_id", conversation.getTargetId());
				values.put("conversation_id", conversation.getConversationId());
				values.put("state", conversation.getState().ordinal());
				values.put("ttr_type", conversation.getTtrType().ordinal());
				values.put("request_id", conversation.getRequestId());
				// Written as -1 rather than 0, the same value insertDummyConversation stores for a
				// new row.
				values.put("unread_msg_count", -1);
				values.put("start_timestamp", System.currentTimeMillis());

				getDB().insert(values);
				Logger.debug(TAG, "create New Pending Conversation - tempID = " + conversation.getConversationId());
				broadcastUpdate(conversation);
			}
		});
	}

	/**
	 * Builds a full row for inserts and whole-row updates. Null state, TTR type or close reason
	 * are stored as -1 and other enums as ordinals, while the CSAT status must be non-null because
	 * getValue() is called on it.
	 */
	private static ContentValues toContentValues(ConversationInfo conversationInfo) {
		ContentValues values = new ContentValues();
		values.put("conversation_id", conversationInfo.getConversationId());
		values.put("brand_id", conversationInfo.getBrandId());
		values.put("target_id", conversationInfo.getTargetId());

		ConversationState state = conversationInfo.getState();
		values.put("state", state != null ? state.ordinal() : -1);

		TtrType ttrType = conversationInfo.getTtrType();
		values.put("ttr_type", ttrType != null ? ttrType.ordinal() : -1);

		values.put("request_id", conversationInfo.getRequestId());

		CloseReason closeReason = conversationInfo.getCloseReason();
		values.put("close_reason", closeReason != null ? closeReason.ordinal() : -1);

		values.put("start_timestamp", conversationInfo.getStartTimestamp());
		values.put("end_timestamp", conversationInfo.getEndTimestamp());
		values.put("csat_status", conversationInfo.getCsatStatus().getValue());
		values.put("unread_msg_count", conversationInfo.getUnreadMsgCount());
		return values;
	}

	private boolean isSystemClose(CloseReason closeReason) {
		// TIMEOUT and SYSTEM are the two reasons treated as system closes, which suppress CSAT in
		// checkCsatEligible.
		return closeReason == CloseReason.TIMEOUT || closeReason == CloseReason.SYSTEM;
	}

	/**
	 * Runs synchronously on the calling thread; addDummyConversation is the wrapper that moves it
	 * onto TaskRunner2. The row is LOCKED, with request id -1, unread count -1 and the given start
	 * time, and has no end timestamp or CSAT status.
	 */
	private void insertDummyConversation(String brandId, String targetId, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("brand_id", brandId);
        values.put("target_id", brandId);
        values.put("conversation_id", targetId);
        values.put("state", ConversationState.LOCKED.ordinal());
        values.put("ttr_type", TtrType.NORMAL.ordinal());
        values.put("request_id", -1);
        values.put("unread_msg_count", -1);
        values.put("start_timestamp", timestamp);

        getDB().insert(values);
        Logger.debug(TAG, "created dummy conversation for first message- startTime = " + timestamp);
    }

	/**
	 * Returns a conversation built from the first row only, or null for a null or empty cursor.
	 * The finally block closes the cursor on every path, including a failure in the
	 * ConversationInfo constructor, so callers must not use the cursor afterwards.
	 */
	private static ConversationInfo readConversation(Cursor cursor) {
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					return new ConversationInfo(cursor);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	    return null;
	}

	private void removeConversationFromMaps(String targetId) {
		// An OPEN current conversation is kept in both maps; conversations in any other state,
		// such as PENDING or QUEUED, are removed.
		if (isConversationOpen(targetId)) {
			Logger.warn(TAG, "removeAllConversationsFromMaps: current conversation from brand " + targetId + " is active. Did not remove");
			return;
		}

		// Remove conversation from conversationsById map and from conversationByTargets map
		ConversationInfo conversationInfo = conversationsByTarget.get(targetId);
		if (conversationInfo != null) {
			String conversationId = conversationInfo.getConversationId();
			conversationsById.remove(conversationId);
			Logger.debug(TAG, "removeAllConversationsFromMaps: Removing conversation ID" + conversationId);
			conversationsByTarget.remove(targetId);
			Logger.debug(TAG, "Removed conversations of targetId: " + targetId);
		}
	}

	/**
	 * The target entry is dropped only if it still points at prevConversationId, so a newer
	 * conversation for the target survives. The id entry is always dropped.
	 * updateConversationServerId relies on this before it re-adds the conversation under its new
	 * id.
	 */
	private void removeConversationEntry(String targetId, String prevConversationId) {
		ConversationInfo prevConversationInfo = conversationsByTarget.get(targetId);
		if (prevConversationInfo != null) {
			if (prevConversationInfo.getConversationId().equals(prevConversationId)) {
				conversationsByTarget.remove(targetId);
			}
		}
		conversationsById.remove(prevConversationId);
		Logger.debug(TAG, "Removing conversation Id: " + prevConversationId + " targetId: " + targetId);
	}


	/**
	 * Only the target's current cached conversation is affected; with no cached entry nothing
	 * happens.
	 */
	public void cancelPendingUpdates(final String targetId) {
		ConversationInfo conversationInfo = getConversationByTarget(targetId);
		if (conversationInfo != null) {
			conversationInfo.getParticipant().cancel();
		}
	}

	/**
	 * Sets the counter to an absolute value rather than adding to it. The in-memory value changes
	 * only when the conversation is cached, but the database update is scheduled in every case.
	 */
	public void setUpdateRequestsInProgress(final String conversationId, final int numUpdateInProgress) {
		ConversationInfo conversationInfo = findConversation(conversationId);
		if (conversationInfo != null) {
			Logger.debug(TAG, "adding update request in progress for conversation: " + conversationId + ", requests in progress: " + numUpdateInProgress);
			conversationInfo.setConcurrentRequests(numUpdateInProgress);
		}

		TaskRunner2.execute(new Runnable() {
			@Override
			public void run() {
				Logger.debug(TAG, "update request for conversation in DB: " + conversationId + ", numUpdateInProgress: " + numUpdateInProgress);
				ContentValues contentValues = new ContentValues();
				contentValues.put("concurrent_requests_counter", numUpdateInProgress);
				getDB().update(contentValues, "conversation_id=?", new String[]{String.valueOf(conversationId)});
			}
		});

	}

	/**
	 * Pauses the participant timer of the target's cached conversation; with no cache entry this
	 * does nothing.
	 */
	public void pauseRequestTimer(String targetId) {
		ConversationInfo conversation = getConversationByTarget(targetId);
		if (conversation != null) {
			conversation.getParticipant().pauseTimer(targetId);
		}
	}

	public void stopAllTimers() {
		// Only conversations reachable from the target map are stopped; entries present only in
		// the id map keep their timers.
		Collection<ConversationInfo> values = conversationsByTarget.values();
		for (ConversationInfo conversationInfo : values) {
			conversationInfo.getParticipant().stopTimer();
		}
	}

	public void setCsatShown(final String targetId, final String conversationId) {
		// Memory is updated only when the target's current conversation has this id. The row
		// update keys on the id alone, so an older closed conversation can also be marked SHOWN.
		ConversationInfo conversationInfo = getConversationByTarget(targetId);
		if (conversationInfo != null) {
			if (conversationId.equals(conversationInfo.getConversationId())) {
				conversationInfo.setCsatStatus(CsatSurvey.CsatShowState.SHOWN);
			}
		}

		TaskRunner2.execute(new Runnable() {
			@Override
			public void run() {
				ContentValues contentValues = new ContentValues();
				contentValues.put("csat_status", CsatSurvey.CsatShowState.SHOWN.getValue());
				getDB().update(contentValues, "conversation_id=?", new String[]{String.valueOf(conversationId)});
			}
		});
	}

	/**
	 * this function initiate closing conversation
	 * @param data ConversationData of the conversation
	 * @param isCsatSurveyEnabled Is CSAT Survey enabled flag (enabled/disabled)
	 */
	public AsyncResult<ConversationInfo> closeConversation(final ConversationData data, boolean isCsatSurveyEnabled) {

		// CSAT eligibility and show state are worked out first and used by both the in-memory
		// update and the deferred database work.
		ConversationInfo conversation = getConversationByTarget(data.targetId);
		isCsatSurveyEnabled = checkCsatEligible(data.closeReason, data.brandId, data.endTimestamp, isCsatSurveyEnabled);
		final CsatSurvey.CsatShowState showState = getCsatShowState(data, isCsatSurveyEnabled);

		// The cache changes only when the target's current conversation has the same id; a close
		// for any other id is handled in the database alone.
		if (conversation != null) {
			if (data.conversationId.equals(conversation.getConversationId())) {
				// A repeated close leaves the reason and end timestamp unchanged and does not call
				// onConversationClosed again, but the CSAT status below is still refreshed.
				if (conversation.getState() != ConversationState.CLOSE) {
					Logger.info(TAG, "Closing conversation " + data.conversationId + ", close reason:" + data.closeReason  + ", close ts:" + data.endTimestamp);
					conversation.setState(ConversationState.CLOSE);
					conversation.getParticipant().onConversationClosed();
					conversation.setCloseReason(data.closeReason);
					conversation.setEndTimestamp(data.endTimestamp);
				}

				conversation.setCsatStatus(showState);
			}
		}

		final boolean finalIsCsatSurveyEnabled = isCsatSurveyEnabled;
		// Database work runs when the caller executes the AsyncResult. It returns the conversation
		// when a row was inserted or newly closed, and null when the stored row was already CLOSE.
		return new AsyncResult<>(new AsyncResult.AsyncTask2<ConversationInfo>() {
			@Override
			public ConversationInfo get() {
				ConversationInfo conversation = readConversation(getDB().query(null,
						"conversation_id=?",
						new String[]{data.conversationId},
						null, null, null));

				if (conversation == null) {
					// create the closed conversation when it doesn't exist (as a fallback)
					Logger.info(TAG, "Old conversation " + data.conversationId + " does not exist in DB. creating new one closed conversation, " +
							"close reason:" + data.closeReason  + ", close ts:" + data.endTimestamp);
					// Built from ConversationData, then the id, TTR type, close fields, state and
					// CSAT status are set explicitly before the whole row is inserted.
					conversation = new ConversationInfo(data);
					conversation.setConversationId(data.conversationId);
					conversation.setTtrType(data.ttrType);
					conversation.setCloseReason(data.closeReason);
					conversation.setEndTimestamp(data.endTimestamp);
					conversation.setState(ConversationState.CLOSE);
					conversation.setCsatStatus(showState);

					getDB().insert(toContentValues(conversation));
				} else {
					// The participant id from the close data is sent as the assigned agent in both
					// broadcasts.
					String agentName = data.getParticipantId();
					if (conversation.getState() == ConversationState.CLOSE) {
						// Writes only when the stored CSAT status differs, so repeating the same
						// close costs no update.
						if (conversation.getCsatStatus() != showState) {
							conversation.setCsatStatus(showState);
							getDB().update(toContentValues(conversation),
									"conversation_id=?",
									new String[]{String.valueOf(conversation.getConversationId())});
						}

						if (finalIsCsatSurveyEnabled) {
							// broadcast CSAT only when eligible
							broadcastCsatUpdate(conversation, agentName);
						}
						// the autoClosed broadcast is sent even if the CSAT broadcast was sent
						broadcastAutoClosed(conversation, agentName);

						// Null tells the caller that the row was already closed before this call.
						return null;
					} else {
						Logger.debug(TAG, "Closing current conversation.. ");
						// Closes a row that is still open in the database, replacing the state,
						// reason, end time and CSAT status in a single whole-row update.
						conversation.setState(ConversationState.CLOSE);
						conversation.setCloseReason(data.closeReason);
						conversation.setEndTimestamp(data.endTimestamp);
						conversation.setCsatStatus(showState);

						getDB().update(toContentValues(conversation),
								"conversation_id=?",
								new String[]{String.valueOf(conversation.getConversationId())});


						if (finalIsCsatSurveyEnabled) {
							// broadcast CSAT only when eligible
							broadcastCsatUpdate(conversation, agentName);
						}
						// the autoClosed broadcast is sent even if the CSAT broadcast was sent
						broadcastAutoClosed(conversation, agentName);
					}
				}

				return conversation;
			}
		});
	}

	/**
	 * Stores the same object under both keys. An older id entry for this target is not removed
	 * here; removeConversationEntry handles that when ids are swapped.
	 */
	protected void putConversation(String targetId, ConversationInfo conversationInfo) {
		// always put the conversation in the 'conversationByTargets' map
		conversationsByTarget.put(targetId, conversationInfo);
		conversationsById.put(conversationInfo.getConversationId(), conversationInfo);
			Logger.debug(TAG, "Putting conversation in ConversationMap. Conversation Id: " + conversationInfo.getConversationId() + " targetId: " + conversationInfo.getTargetId());

	}

	public void updateConversationState(String conversationId, final String newConversationId, final ConversationState state) {
		// The cache lookup uses conversationId, which findConversation also tries as a target key,
		// while the row update uses newConversationId, so callers can pass two different ids.
		final ConversationInfo currentConversation = findConversation(conversationId);
		if (currentConversation != null) {
			Logger.debug(TAG, "update conversation state, new state = " + state);
			currentConversation.setState(state);
		}

		TaskRunner2.execute(new Runnable() {
			@Override
			public void run() {
				Logger.debug(TAG, "update new state for conversation in DB: " + newConversationId + ", state: " + String.valueOf(state));
				ContentValues contentValues = new ContentValues();
				contentValues.put("state", state.ordinal());
				getDB().update(contentValues, "conversation_id=?", new String[]{String.valueOf(newConversationId)});
			}
		});
	}

	/**
	 * Memory and database each add 1 to their own current value, so they stay as far apart as they
	 * already were. For example, memory 0 becomes 1 while a stored 3 becomes 4.
	 */
	public void incrementRequests(String conversationId) {
		ConversationInfo conversationInfo = findConversation(conversationId);
		if (conversationInfo != null) {
			int incremented = (conversationInfo.getConcurrentRequests() + 1);
			Logger.debug(TAG, "adding update request in progress for conversation: " + conversationId + ", requests in progress: " + incremented);
			conversationInfo.setConcurrentRequests(incremented);
		}
		updateConcurrentRequests(conversationId, 1);
	}

	public void updateConversation(final ConversationData data) {
		// Requires a cached conversation for data.targetId. Each field is compared, the cache is
		// updated, and only the changed columns are collected for one row update.
		final ConversationInfo conversation = getConversationByTarget(data.targetId);
		final ContentValues values = new ContentValues();

		if (conversation.getState() != data.state) {
			conversation.setState(data.state);
			values.put("state", data.state != null ? data.state.ordinal() : -1);
		}

		if (conversation.getTtrType() != data.ttrType) {
			conversation.setTtrType(data.ttrType);
			// Only URGENT and NORMAL notify typingCallback; other TTR types are stored without a
			// callback.
			switch (data.ttrType) {
				case URGENT:
					host.typingCallback.onConversationMarkedAsUrgent();
					break;
				case NORMAL:
					host.typingCallback.onConversationMarkedAsNormal();
					break;
				default:
					break;
			}
			values.put("ttr_type", data.ttrType.ordinal());
		}

		if (conversation.getRequestId() != data.requestId) {
			conversation.setRequestId(data.requestId);
			values.put("request_id", data.requestId);
		}

		// TextUtils.equals treats two nulls as equal, so an unset id on both sides counts as
		// unchanged.
		if (!TextUtils.equals(conversation.getConversationId(), data.conversationId)) {
			conversation.setConversationId(data.conversationId);
			values.put("conversation_id", data.conversationId);
		}

		if (conversation.getUnreadMsgCount() != data.unreadMsgCount) {
			conversation.setUnreadMsgCount(data.unreadMsgCount);
			values.put("unread_msg_count", data.unreadMsgCount);

			// The unread broadcast fires immediately on this thread, before the deferred row
			// update and the general update broadcast.
			broadcastUnreadUpdate(conversation);
		}

		if (conversation.getStartTimestamp() != data.startTimestamp) {
			conversation.setStartTimestamp(data.startTimestamp);
			values.put("start_timestamp", data.startTimestamp);
		}

		// Empty values mean nothing differed, so no database write and no update broadcast happen.
		if (values.size() > 0) {
			TaskRunner2.execute(new Runnable() {
				@Override
				public void run() {
					getDB().update(values, "conversation_id=?", new String[]{String.valueOf(data.conversationId)});
					broadcastUpdate(conversation);
				}
			});
		}
	}

	public long calculateDelay(String targetId, TtrType urgent, long offset, long now, long now1, long serverTime) {
		// Delegates to the cached conversation's participant; -1 is returned when the target has
		// no cached conversation.
		ConversationInfo currentConversation = getConversationByTarget(targetId);
		if (currentConversation != null) {
			return currentConversation.getParticipant().calculateDelay(targetId, offset, now, now1, serverTime);
		}
		return -1;
	}


	public AsyncResult<ConversationInfo> updateConversationServerId(String prevConversationId, final ConversationData data) {

		// The previous id must resolve to a cached conversation, since its fields are changed
		// without a null check. The same object is re-keyed rather than copied, so existing
		// references see the new server id.
		final ConversationInfo conversationInfo = findConversationById(prevConversationId);
		removeConversationEntry(data.targetId, prevConversationId);

		conversationInfo.setState(data.state);
		conversationInfo.setTtrType(data.ttrType);
		conversationInfo.setRequestId(data.requestId);
		conversationInfo.setConversationId(data.conversationId);

		putConversation(data.targetId, conversationInfo);

		return new AsyncResult<>(new AsyncResult.AsyncTask2<ConversationInfo>() {
			@Override
			public ConversationInfo get() {
				// Inserts a new row from the full field set; the row stored under
				// prevConversationId is not touched here, and deleteTempConversation deletes rows
				// by id.
				getDB().insert(toContentValues(conversationInfo));
				broadcastUpdate(conversationInfo);
				Logger.debug(TAG, "Finished updating conversation with server id");
				return conversationInfo;
			}
		});
	}

	public void updateConversationTiming(final String targetId, final TtrType ttrType, long offset,
	                                     long now, long serverTime) {

		final ConversationInfo conversation = getConversationByTarget(targetId);
		if (conversation != null) {
			// The participant timing is updated on every call; the TTR type is persisted only when
			// it changed.
			conversation.getParticipant().updateTiming(targetId, offset, now, serverTime);

			if (ttrType != conversation.getTtrType()) {
				conversation.setTtrType(ttrType);
				TaskRunner2.execute(new Runnable() {
					@Override
					public void run() {
						ContentValues values = new ContentValues();
						values.put("ttr_type", ttrType.ordinal());

						// The id is read when the task runs, so the update uses the conversation's
						// id at that moment.
						getDB().update(values, "conversation_id=?", new String[]{String.valueOf(conversation.getConversationId())});
					}
				});
			}
		}
	}


	public void clearAllConversations() {
		// Both maps are walked, so a conversation stored under both keys has clear() called twice;
		// database rows are left untouched.
		Collection<ConversationInfo> values = conversationsByTarget.values();
		for (ConversationInfo conversationInfo : values) {
			conversationInfo.getParticipant().clear();
		}

		values = conversationsById.values();
		for (ConversationInfo conversationInfo : values) {
			conversationInfo.getParticipant().clear();
		}

		conversationsByTarget.clear();
		conversationsById.clear();
		pendingIds.clear();
	}


	/**
	 * Cache removal happens immediately, and is skipped for an OPEN conversation; the row deletion
	 * runs later through the AsyncResult and returns the number of rows deleted, even when the
	 * cache entry was kept.
	 */
	public AsyncResult<Integer> deleteConversationsByTarget(final String targetId) {
		removeConversationFromMaps(targetId);
		return new AsyncResult<>(new AsyncResult.AsyncTask2<Integer>() {

			String selection = "target_id=?";
			String[] selectionArgs = {targetId};

			@Override
			public Integer get() {
				return getDB().delete(selection, selectionArgs);
			}
		});
	}

	/**
	 * Only CLOSE rows are deleted, but any non-OPEN cached entry for the target is dropped from
	 * the maps first.
	 */
	public AsyncResult<Integer> deleteClosedConversations(final String targetId) {

		removeConversationFromMaps(targetId);
		return new AsyncResult<>(new AsyncResult.AsyncTask2<Integer>() {

			String selection = "target_id=? and state=?";
			String[] selectionArgs = {targetId, String.valueOf(ConversationState.CLOSE.ordinal())};

			@Override
			public Integer get() {
				return getDB().delete(selection, selectionArgs);
			}
		});
	}

	public void addDummyConversation(final String targetId, final String tempTargetId, final long now) {
		TaskRunner2.execute(() -> insertDummyConversation(targetId, tempTargetId, now));
	}

	/**
	 * Returns the cached object at once; the insert and the update and new-message broadcasts
	 * follow on TaskRunner2.
	 */
	public ConversationInfo createCurrentConversation(final ConversationData data) {
        final ConversationInfo conversationInfo = new ConversationInfo(data);

		putConversation(data.targetId, conversationInfo);

        TaskRunner2.execute(new Runnable() {
            @Override
            public void run() {
                getDB().insert(toContentValues(conversationInfo));
                Logger.info(TAG, "Create new current conversation - conversation Id = " + data.conversationId);
                broadcastUpdate(conversationInfo);
                broadcastNewMessage(conversationInfo);
            }
        });
        return conversationInfo;
    }

	/**
	 * Creates a pending conversation with a temporary conversation id.
	 *
	 * @param targetId target id
	 * @param brandId brand id
	 * @param tempConversationId temp conv id
	 * @param now stored as the request id of the conversation
	 */
	public void createPendingConversationForTarget(String targetId, String brandId, String tempConversationId, long now) {
		// PENDING conversations are the ones getActiveConversation and loadCurrentConversation can
		// pick up.
		createPendingConversation(targetId, brandId, tempConversationId, ConversationState.PENDING, now);
	}

	public void createQueuedConversation(String targetId, String brandId, String tempConversationId, long now) {
		// QUEUED conversations are cached like pending ones but are not matched by the
		// OPEN-or-PENDING queries.
		createPendingConversation(targetId, brandId, tempConversationId, ConversationState.QUEUED, now);
	}

	public AsyncResult<Void> deleteTempConversation(final String conversationId) {

		// A null or empty id never matches, so tempTargetId is kept; the row deletion still runs
		// when the result executes.
		if (!TextUtils.isEmpty(conversationId) && conversationId.equals(tempTargetId)) {
			tempTargetId = null;
		}

		return new AsyncResult<>(new AsyncResult.AsyncTask2<Void>() {
			@Override
			public Void get() {
				getDB().delete("conversation_id=?", new String[]{String.valueOf(conversationId)});
				Logger.debug(TAG, "Finished removing temp conversation");
				return null;
			}
		});

	}

	public Long getLastRequestId() {
		return lastRequestId.get();
	}

	public void setLastRequestId(Long requestId) {
		lastRequestId.set(requestId);
	}

	/**
	 * Returns the open or pending conversation of the given target.
	 */
	public AsyncResult<ConversationInfo> getActiveConversation(final String targetId) {
		// The cache wins: a cached entry that is not OPEN or PENDING yields null without a query.
		// Only a cache miss reads the newest OPEN or PENDING row by _id. For example, a cached
		// CLOSE entry returns null even if an open row exists.
		return new AsyncResult<>(new AsyncResult.AsyncTask2<ConversationInfo>() {
			@Override
			public ConversationInfo get() {

				ConversationInfo conversation = conversationsByTarget.get(targetId);
				if (conversation != null) {
					// If the ConversationInfo in the cache is irrelevant, return null instead
					if (conversation.getState() == ConversationState.OPEN
							|| conversation.getState() == ConversationState.PENDING) {
						return conversation;
					}
					return null;
				}

				Cursor cursor = getDB().query(null,
						"target_id=? and state in (?, ?) order by _id desc limit 1",
						new String[]{targetId, String.valueOf(ConversationState.OPEN.ordinal()),
								String.valueOf(ConversationState.PENDING.ordinal())}, null, null, null);

				return readConversation(cursor);
			}
		});
	}

	public ConversationInfo findConversation(String targetId) {
		// Tries the argument as a conversation id first, then as a target key.
		ConversationInfo conversation = findConversationById(targetId);
		return conversation != null ? conversation : getConversationByTarget(targetId);
	}

	public AsyncResult<ConversationInfo> getConversationByTargetAndId(final String targetId, final String conversationId) {
		return new AsyncResult<ConversationInfo>(new AsyncResult.AsyncTask2<ConversationInfo>() {
			@Override
			public ConversationInfo get() {
				// The cache hit ignores targetId; only the database query requires both values to
				// match.
				ConversationInfo conversation = conversationsById.get(conversationId);
				if (conversation != null) {
					return conversation;
				}

				Cursor cursor = getDB().query(null,
						"target_id=? and conversation_id=? ",
						new String[]{targetId, conversationId}, null, null, null);

				return readConversation(cursor);
			}
		});
	}


	/**
	 * Same lookup and id-map fill as getConversationByTarget.
	 */
	public ConversationInfo getCachedConversation(String senderId) {
		ConversationInfo conversation = conversationsByTarget.get(senderId);
		if (conversation != null) {
			String conversationId = conversation.getConversationId();
			if (conversationId != null && conversationsById.get(conversationId) == null) {
				conversationsById.put(conversationId, conversation);
			}
		}
		return conversation;
	}

	public ConversationInfo findConversationById(String conversationId) {
		// On a miss, this scans the target map linearly and caches the first match by id, so later
		// lookups are direct.
		ConversationInfo conversation = conversationsById.get(conversationId);
		// If not found by its ID in conversationsById, search for it in conversationsByTarget and add it to conversationsById
		if (conversation == null) {
			for (Map.Entry<String, ConversationInfo> entry : conversationsByTarget.entrySet()) {
				ConversationInfo conversationInfo = entry.getValue();
				if (conversationId.equals(conversationInfo.getConversationId())) {
					conversation = conversationInfo;
					conversationsById.put(conversationId, conversation);
					break;
				}
			}
		}
		return conversation;
	}

	public ConversationInfo getConversationByTarget(String targetId){
		// Fills a missing id-map entry so that later findConversationById calls hit directly.
		ConversationInfo conversation = conversationsByTarget.get(targetId);
		if (conversation != null) {
			String conversationId = conversation.getConversationId();
			if (conversationId != null && conversationsById.get(conversationId) == null) {
				conversationsById.put(conversationId, conversation);
			}
		}
		return conversation;
    }

	public ConversationInfo getLastClosedConversation(String brandId) {
		// Runs synchronously on the calling thread. The brandId argument is matched against
		// target_id, and the newest row by end_timestamp is returned.
		Cursor cursor = getDB().rawQuery("select * from conversations where target_id = ? and state = ? order by end_timestamp DESC limit 1", brandId,
				ConversationState.CLOSE.ordinal());

		if (cursor != null) {
			try {
				int rows = cursor.getCount();
				if (rows == 1 && cursor.moveToFirst()) {
					return new ConversationInfo(cursor);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return null;
	}

	public AsyncResult<List<ConversationInfo>> getOpenRequestConversations(final String brandId) {
		return new AsyncResult<>(new AsyncResult.AsyncTask2<List<ConversationInfo>>() {
			@Override
			public List<ConversationInfo> get() {
				// Picks every row of the brand with a positive counter; a counter that has fallen
				// to 0 or below is excluded. The result is an empty list when no rows match.
				Cursor cursor = getDB().rawQuery("select * from conversations where brand_id = ? and concurrent_requests_counter > 0 ",
						brandId);

				if (cursor != null) {
					try {
						List<ConversationInfo> res = new ArrayList<>(cursor.getCount());
						while (cursor.moveToNext()) {
							res.add(new ConversationInfo(cursor));
						}
						return res;
					} finally {
						cursor.close();
					}
				}

				if (cursor != null) {
					cursor.close();
				}
				return null;
			}
		});
	}

	public String getTempTargetId() {
		return tempTargetId;
	}

	public boolean isConversationOpen(String targetId) {
		// Only OPEN counts; PENDING and QUEUED conversations are reported as not open.
		ConversationInfo conversation = getConversationByTarget(targetId);
		boolean res = conversation != null && conversation.getState() == ConversationState.OPEN;
		return res;
	}

	/**
	 * Runs on TaskRunner2 with the same query as getActiveConversation; when no row is found, the
	 * cache is left as it was.
	 */
	public void loadCurrentConversation(final String targetId) {
		TaskRunner2.execute(new Runnable() {
			@Override
			public void run() {
				final Cursor cursor = getDB().query(null,
						"target_id=? and state in (?, ?) order by _id desc limit 1",
						new String[]{targetId, String.valueOf(ConversationState.OPEN.ordinal()),
								String.valueOf(ConversationState.PENDING.ordinal())}, null, null, null);

				ConversationInfo conversationInfo = readConversation(cursor);
				if (conversationInfo != null) {
					Logger.debug(TAG, "Setting current conversation for " + targetId + ". conversation id = " + conversationInfo.getConversationId());
					setCurrentConversation(targetId, conversationInfo);
				}
			}
		});
	}

	public void closePendingConversations(final String brandId) {

		// In memory, a cached PENDING or QUEUED conversation under this key becomes CLOSE with the
		// current time as its end.
		ConversationInfo conversation = getConversationByTarget(brandId);
		if (conversation != null) {
			if (conversation.getState() == ConversationState.PENDING
					|| conversation.getState() == ConversationState.QUEUED) {
				// update the conversation in memory
				conversation.setState(ConversationState.CLOSE);
				conversation.setEndTimestamp(System.currentTimeMillis());
			}
		}

		TaskRunner2.execute(new Runnable() {
			@Override
			public void run() {
				ContentValues values = new ContentValues();
				values.put("state", ConversationState.CLOSE.ordinal());
				// The row update sets only the state column, and only on rows of this brand that
				// are in PENDING state.
				int updateCounter = getDB().update(values, "state =? AND brand_id = ?",
						new String[]{String.valueOf(ConversationState.PENDING.ordinal()), brandId});

				Logger.debug(TAG, String.format(Locale.ENGLISH, "Updated %d pending conversation as Closed on DB", updateCounter));
			}
		});
	}

	public void notifyClosedConversation(final String brandId, final String agentName) {

		TaskRunner2.execute(new Runnable() {
			@Override
			public void run() {
				Logger.debug(TAG, "notifyClosedConversationFromDB");
				// Selects rows whose end_timestamp equals the brand's latest closed end time;
				// readConversation uses only the first of them.
				Cursor cursor = getDB().rawQuery("select * from conversations where end_timestamp = ( SELECT MAX ( end_timestamp ) from  conversations where brand_id = ? and state = ? )",
						brandId, ConversationState.CLOSE.ordinal());

				if (cursor != null) {
					try {
						ConversationInfo conversation = readConversation(cursor);
						if (conversation != null) {
							Logger.debug(TAG, "notifyClosedConversationFromDB : " + conversation.getConversationId());
							Logger.debug(TAG, "notifyClosedConversationFromDB conversation.isShowedCSAT(): " + conversation.getCsatStatus());
							// CSAT is offered only if it was never shown and the row still passes
							// eligibility with CSAT treated as enabled; the close broadcast
							// follows in every case.
							if (conversation.getCsatStatus() == CsatSurvey.CsatShowState.NOT_SHOWN) {
								Logger.debug(TAG, "notifyClosedConversationFromDB : " + conversation.getConversationId());

								if (checkCsatEligible(conversation.getCloseReason(), brandId, conversation.getEndTimestamp(), true)) {
									// broadcast CSAT only when eligible
									broadcastCsatUpdate(conversation, agentName);
								}
							}

							broadcastAutoClosed(conversation, agentName);
						}
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
			}
		});
	}

	public void notifyConversationFragmentClosed() {
		// The broadcast goes out first, then the typing callback is told directly.
		BroadcastUtils.sendBroadcast("BROADCAST_CONVERSATION_FRAGMENT_CLOSED");
		host.typingCallback.onConversationFragmentClosed();
	}

	public void resetConversationCounter(String brandId) {
		// Reset applies only to a conversation already cached for this key.
		ConversationInfo conversationInfo = getCachedConversation(brandId);
		if (conversationInfo != null) {
			conversationInfo.getParticipant().reset(brandId);
		}
	}

	/**
	 * Loads the conversation with the given conversation id from the DB.
	 */

	public AsyncResult<ConversationInfo> getConversationByConversationId(final String conversationId) {
		// Reads the database only, never the caches, so the result reflects the stored row.
		return new AsyncResult<ConversationInfo>(new AsyncResult.AsyncTask2<ConversationInfo>() {
			@Override
			public ConversationInfo get() {
				final Cursor cursor = getDB().rawQuery("select * from conversations where conversation_id = ?", conversationId);

				if (cursor != null) {
					return readConversation(cursor);
				}

				return null;
			}
		});
	}

	/**
	 * Mirror of incrementRequests with no lower bound: a cached 0 becomes -1, and the stored
	 * counter drops in the same way, which keeps the row out of getOpenRequestConversations.
	 */
	public void decrementRequests(String conversationId) {
		ConversationInfo conversationInfo = findConversation(conversationId);
		if (conversationInfo != null) {
			int incremented = (conversationInfo.getConcurrentRequests() - 1);
			Logger.debug(TAG, "removing update request for conversation: " + conversationId + ", requests in progress: " + incremented);
			conversationInfo.setConcurrentRequests(incremented);
		}
		updateConcurrentRequests(conversationId, -1);
	}
}
