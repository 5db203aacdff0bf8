/*
 * Builds messages tied to an ICThread. publishTypingIndicator sends a TypingStart or TypingStop
 * message, but only while messaging is started and the thread is not closed. createPostbackMessage
 * turns a pressed button into a reply in the original message's thread. The reply carries the
 * button's title, identifier, type and payload, a reference taken from the original's template
 * attachment or quick-reply data, and the original's transaction id.
 */
package com.galbevel.connect.core.messaging.utils;

import android.text.TextUtils;

import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.messaging.ICAttachment;
import com.galbevel.connect.core.messaging.ICButton;
import com.galbevel.connect.core.messaging.ICGenericTemplateAttachment;
import com.galbevel.connect.core.messaging.ICInteractiveData;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessageData;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONObject;

public class ICMessageHelper {

    public static void publishTypingIndicator(final ICThread thread, final boolean typing) {
        if (ICMessaging.isStarted() && thread.getStatus() != ICThreadStatus.Closed) {
            // The type comes from overriding getType, so the message carries only its thread and
            // no text.
            ICMessage message = new ICMessage() {
                @Override
                public ICMessageType getType() {
                    return typing ? ICMessageType.TypingStart : ICMessageType.TypingStop;
                }
            };
            message.setThread(thread);
            // Published without a callback
            ICMessaging.getInstance().publishMessage(message, null);
        }
    }

    public static ICMessage createPostbackMessage(ICMessageData interactiveMessage, final ICButton button) {

        // The argument must really be an ICMessage, or this cast throws ClassCastException.
        ICMessage originalMessage = (ICMessage) interactiveMessage;
        ICMessage message = new ICMessage();
        message.setThread(originalMessage.getThread());
        message.setMessage(button.getTitle());

        // The payload is read from the button each time getPayload is called, not copied when the
        // message is built.
        ICInteractiveData data = new ICInteractiveData() {
            @Override
            public JSONObject getPayload() {
                return button.getPayload();
            }
        };

        data.setTitle(button.getTitle());
        data.setIdentifier(button.getIdentifier());
        data.setType(button.getType());

        String referenceId = null;
        // Only TemplatePostback and QuickReplyPostback look for a reference; any other button type
        // leaves referenceId null.
        switch (button.getType()) {
            case TemplatePostback:
                // Only the first attachment is checked, and only when it is a generic template
                // attachment.
                if (originalMessage.getAttachments() != null && originalMessage.getAttachments().length > 0) {
                    ICAttachment attachment = originalMessage.getAttachments()[0];
                    if (Checks.isNotNull(attachment) && attachment instanceof ICGenericTemplateAttachment) {
                        referenceId = ((ICGenericTemplateAttachment) attachment).getReference();
                    }
                }
                break;
            case QuickReplyPostback:
                if (originalMessage.getQuickReplyData() != null) {
                    referenceId = originalMessage.getQuickReplyData().getReference();
                }
                break;
        }

        // A null or empty reference is not set, so the data keeps its own default reference.
        if (!TextUtils.isEmpty(referenceId)) {
            data.setReference(referenceId);
        }

        message.setInteractiveData(data);
        // The reply points back to the message it answers through that message's transaction id.
        message.setRelatedTransactionId(originalMessage.getTransactionId());

        return message;
    }
}
