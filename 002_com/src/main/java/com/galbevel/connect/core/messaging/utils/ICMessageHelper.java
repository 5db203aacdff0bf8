package com.galbevel.connect.core.messaging.utils;

import android.text.TextUtils;

import com.galbevel.connect.core.enums.ICMessageType;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.internal.util.ValidationUtils;
import com.galbevel.connect.core.messaging.ICAttachment;
import com.galbevel.connect.core.messaging.ICButton;
import com.galbevel.connect.core.messaging.ICGenericTemplateAttachment;
import com.galbevel.connect.core.messaging.ICInteractiveData;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessageData;
import com.galbevel.connect.core.messaging.ICMessaging;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONObject;

/**
 * Helper utility class for ICMessage class.
 */
public class ICMessageHelper {

	/**
	 * Builds the reply message sent when a button of a received message is pressed.
	 * @param messageData the message that carries the button.
	 * @param button the pressed button.
	 * @return the postback message.
	 */
	public static ICMessage createPostbackMessage(ICMessageData messageData,
			final ICButton button) {

		final ICMessage sourceMessage = (ICMessage) messageData;
		ICMessage postback;
		try {
			postback = new ICMessage();
			postback.setThread(sourceMessage.getThread());
		}

		catch (final Exception e) {

			throw e;
		}
		try {
			postback.setMessage(button.getTitle());
		}

		catch (final Exception e) {

			throw e;
		}
		final ICInteractiveData interactiveData = new ICInteractiveData() {

			/**
			 * @return the payload of the pressed button.
			 */
			@Override
			public final JSONObject getPayload() {
				try {
					return button.getPayload();
				} catch (final Exception e) {
					throw e;

				}
			}
		};

		try {
			interactiveData.setTitle(button.getTitle());
		}

		catch (final Exception e) {
			throw e;
		}
		try {
			interactiveData.setIdentifier(button.getIdentifier());
		} catch (final Exception e) {
			throw e;

		}

		try {
			interactiveData.setType(button.getType());
		}

		catch (final Exception e) {

			throw e;
		}

		String reference = null;

		switch (button.getType()) {
		case TemplatePostback:
			if (sourceMessage.getAttachments() == null
					|| sourceMessage.getAttachments().length <= 0)
				break;
			final ICAttachment attachment = sourceMessage.getAttachments()[0];

			if (ValidationUtils.isNotNull(attachment)
					&& (attachment instanceof ICGenericTemplateAttachment))
				reference = ((ICGenericTemplateAttachment) attachment).getReference();

			break;
		case QuickReplyPostback:
			if (sourceMessage.getQuickReplyData() != null)
				reference = sourceMessage.getQuickReplyData().getReference();
			break;
		}
		if (!TextUtils.isEmpty(reference))
			interactiveData.setReference(reference);
		try {
			postback.setInteractiveData(interactiveData);
		}

		catch (final Exception e) {
			throw e;
		}

		try {
			postback.setRelatedTransactionId(sourceMessage.getTransactionId());
		}

		catch (final Exception e) {
			throw e;
		}

		return postback;
	}

	/**
	 * Publishes a typing start or stop indicator on an open thread.
	 * @param thread the thread to publish on.
	 * @param typing true for typing start, false for typing stop.
	 */
	public static void publishTypingIndicator(final ICThread thread,
			final boolean typing) {
		if (!ICMessaging.isStarted())
			return;
		if (thread.getStatus() == ICThreadStatus.Closed)
			return;
		ICMessage indicator;

		try {
			indicator = new ICMessage() {
				/**
				 * @return the typing indicator type.
				 */
				@Override
				public final ICMessageType getType() {
					try {
						return typing ? ICMessageType.TypingStart
								: ICMessageType.TypingStop;
					} catch (final Exception e) {

						throw e;
					}
				}
			};
		} catch (final Exception e) {
			throw e;
		}

		try {
			indicator.setThread(thread);
		}

		catch (final Exception e) {

			throw e;
		}

		ICMessaging.getInstance().publishMessage(indicator, null);

	}

}
