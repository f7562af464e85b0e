/*
 * Variant of the content-sending command for voice messages. It passes its arguments to the parent
 * constructor and, when the content is ready, turns the payload into a data URI using the given
 * MIME type. It also marks the file as a consumer voice file.
 */
package app.chat.send;

import app.conversation.MessageItemModel;
import app.util.MaskedMessage;
import messaging.flow.BrandController;

public class SendVoiceCommand extends SendContentCommand {

    private String mimeType;

    public SendVoiceCommand(BrandController engine,
                            String brandId,
                            String sessionId,
                            String consumerId,
                            String eventId,
                            String conversationId,
                            String path, MaskedMessage maskedMessage,
                            String mimeType) {

        super(engine, brandId, sessionId, consumerId, eventId, conversationId, path, maskedMessage);

        this.mimeType = mimeType;
    }

    @Override
    public void onContentReady(String caption, String filePath, String payload) {
        // The parent call receives the raw payload, and only then is the field overwritten. For
        // example, mime audio/mp4 with payload xyz gives data:audio/mp4;base64,xyz.
        super.onContentReady(caption,filePath,payload);

        this.payload = "data:"+mimeType+";base64,"+payload;
    }

    @Override
    protected MessageItemModel.ConsumerFileType getParticipantType(MaskedMessage message) { return MessageItemModel.ConsumerFileType.CONSUMER_VOICE; }
}
