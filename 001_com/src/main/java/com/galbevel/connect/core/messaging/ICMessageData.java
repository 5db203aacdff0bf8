package com.galbevel.connect.core.messaging;

import android.os.Bundle;

import com.galbevel.connect.core.enums.ICMessageChannel;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.enums.ICMessageType;

import java.util.Date;

/**
 * Message data holder.
 */
public interface ICMessageData {
    /**
     * Gets the transaction id of the message.
     *
     * @return      transaction id of the message.
     */
    String getTransactionId();

    /**
     * Gets the transaction id of the related message.
     *
     * @return      transaction id of the related message.
     */
    String getRelatedTransactionId();

    /**
     * Gets the thread in which the message was sent or received.
     *
     * @return thread of the message.
     */
    ICThread getThread();

    /**
     * Gets the messaging channel on which this message was sent/received
     *
     * @return channel of the message
     */
    ICMessageChannel getChannel();

    /**
     * Gets the type of the message.
     *
     * @return message type
     */
    ICMessageType getType();

    /**
     * Gets the category of the message.
     *
     * @return category of the message. May be {@code null} if category was not set for this message.
     */
    String getCategory();

    /**
     * Gets the message body.
     *
     * @return body of the message.
     */
    String getMessage();

    /**
     * Gets the attached files with the message.
     *
     * @return attachments of the message. May be {@code null} if no attachment is present.
     *         Otherwise, an array of {@link ICAttachment} will be returned.
     */
    ICAttachment[] getAttachments();

    /**
     * Gets the message priority.
     *
     * @return priority of the message.
     */
    int getPriority();

    /**
     * Gets the unique reference tag, if any, associated with the message.
     *
     * @return      reference tag of the message.
     */
    String getReference();

    /**
     * Gets custom key value tags of the message.
     * Custom tag keys are of {@code string} type and
     * values can be of the following {@code types}:
     * <ul>
     * <li>Integer</li>
     * <li>Long</li>
     * <li>Boolean</li>
     * <li>Float</li>
     * <li>Double</li>
     * <li>String</li>
     * </ul>
     *
     * @return      custom key value tags of the message. May return {@code null}
     *              if no custom tags were set for this message.
     */
    Bundle getCustomTags();

    /**
     * Gets all key-value pairs.
     *
     * @return valid {@link Bundle} object
     */
    Bundle getExtras();

    /**
     * Gets the status of the message.
     *
     * @return status of the message.
     */
    ICMessageStatus getStatus();

    /**
     * Checks if the message is outgoing.
     *
     * @return  {@code true} if the message is outgoing (sent out), {@code false} otherwise.
     */
    boolean isOutgoing();

    /**
     * Gets the time when, the message was submitted for delivery by ICMessaging.
     * {@code null} will be returned for incoming messages.
     *
     * @return      submission time of the message.
     */
    Date getSubmittedAt();

    /**
     * Gets the time when, the message was delivered.
     * {@code null} will be returned if the message hasn't reached the destination(s) yet
     * or is an incoming message.
     *
     * @return      delivery time of the message.
     */
    Date getDeliveredAt();

    /**
     * Gets the time when the message was created.
     *
     * @return      creation time of the message.
     */
    Date getCreatedAt();

    /**
     * Gets the time at which the message was read.
     * {@code null} will be returned if the message hasn't been read yet or is
     * an outgoing message.
     *
     * @return      read time of the message
     */
    Date getReadAt();

    /**
     * <p>
     * Gets in-app notification display object of the message.
     * Returns {@code null} for SMS / Email.
     * </p>
     *
     * @return In-app notification display object
     */
    ICInAppNotificationDisplay getInAppNotificationDisplay();

    /**
     * <p>
     * Gets Interactive view object of the message. Returns {@code null} for SMS / Email.
     * </p>
     *
     * @return Interactive view object
     */
    ICInteractiveData getInteractiveData();

    /**
     * Gets the quick reply data of the message.
     * <p>
     * Returns null if no quick reply message is added
     *
     * @return      quick reply message
     */
    ICQuickReplyData getQuickReplyData();

    /**
     * <p>
     * This will provide the username/ device token
     * </p>
     *
     * @return user id of the user profile
     */
    String getUserId();

}
