package com.evdedex.infra;

/**
 * The campaign info of a new conversation (messaging.flow.BrandController.getCampaignInfo() holds it). Callers only
 * log it and hand it on to messaging.ConversationRequest; it has no members they use.
 */
public interface a_2 {
}
