/*
 * Builds outgoing ICMessaging messages: typing indicators, which are published at once, and
 * postback replies to a button pressed in a received message, which are returned to the caller to
 * send. A postback copies the source message's thread and the button's title, identifier, type and
 * payload, and takes a reference from the quick reply data or from the first generic template
 * attachment.
 */
package com.galbevel.connect.core.messaging.utils;

import android.text.TextUtils;

import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.internal.DateConverter.Checks;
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

    /**
     * Returns without sending when messaging is not started or the thread is Closed, so closed
     * threads never get typing events.
     */
    public static void publishTypingIndicator(ICThread thread, boolean typing) {
        if (!ICMessaging.isStarted() || thread.getStatus() == ICThreadStatus.Closed) {
            return;
        }

        // The anonymous subclass captures the typing flag, so the message type is fixed at
        // creation: true gives TypingStart and false gives TypingStop.
        ICMessage typingMessage = new ICMessage() {
            @Override
            public ICMessageType getType() {
                if (typing) {
                    return ICMessageType.TypingStart;
                } else {
                    return ICMessageType.TypingStop;
                }
            }
        };
        typingMessage.setThread(thread);

        ICMessaging.getInstance().publishMessage(typingMessage, null);
    }

    /**
     * messageData must really be an ICMessage, or the cast throws ClassCastException; the result
     * is returned unpublished.
     */
    public static ICMessage createPostbackMessage(final ICMessageData messageData, final ICButton button) {
        ICMessage sourceMessage = (ICMessage) messageData;
        ICMessage postbackMessage = new ICMessage();
        postbackMessage.setThread(sourceMessage.getThread());
        postbackMessage.setMessage(button.getTitle());

        // getPayload reads button.getPayload() on every call rather than storing the payload once
        // here.
        ICInteractiveData interactiveResponse = new ICInteractiveData() {
            @Override
            public JSONObject getPayload() {
                return button.getPayload();
            }
        };
        interactiveResponse.setTitle(button.getTitle());
        interactiveResponse.setIdentifier(button.getIdentifier());
        interactiveResponse.setType(button.getType());

        // The reference stays null for any button type other than the two postback types handled
        // below.
        String reference = null;
        switch (button.getType()) {
            case QuickReplyPostback:
                if (sourceMessage.getQuickReplyData() != null) {
                    reference = sourceMessage.getQuickReplyData().getReference();
                }
                break;
            case TemplatePostback:
                // Only the first attachment is checked, and it must pass Checks.isValid and be a
                // generic template attachment to give a reference.
                if (sourceMessage.getAttachments() != null && sourceMessage.getAttachments().length > 0) {
                    ICAttachment attachment = sourceMessage.getAttachments()[0];
                    if (Checks.isValid(attachment)) {
                        if (attachment instanceof ICGenericTemplateAttachment) {
                            ICGenericTemplateAttachment genericTemplateAttachment = (ICGenericTemplateAttachment) attachment;
                            reference = genericTemplateAttachment.getReference();
                        }
                    }
                }
                break;
            default:
                break;
        }

        // A null or empty reference is not set on the response.
        if (!TextUtils.isEmpty(reference)) {
            interactiveResponse.setReference(reference);
        }

        postbackMessage.setInteractiveData(interactiveResponse);
        // Linking to the source transaction id ties the reply to the message whose button was
        // pressed.
        postbackMessage.setRelatedTransactionId(sourceMessage.getTransactionId());

        return postbackMessage;
    }

}
