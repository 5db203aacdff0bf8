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
	 * @param icmessagedata the message that carries the button.
	 * @param icbutton the pressed button.
	 * @return the postback message.
	 */
	public static ICMessage createPostbackMessage(ICMessageData icmessagedata,
			final ICButton icbutton) {

		final ICMessage sourceMessage = (ICMessage) icmessagedata;
		ICMessage outputClsObj;
		try {
			outputClsObj = new ICMessage();
			outputClsObj.setThread(sourceMessage.getThread());
		}

		catch (final Exception e) {

			throw e;
		}
		try {
			outputClsObj.setMessage(icbutton.getTitle());
		}

		catch (final Exception e) {

			throw e;
		}
		final ICInteractiveData icinteractivedata = new ICInteractiveData() {

			/**
			 * @return the payload of the pressed button.
			 */
			@Override
			public final JSONObject getPayload() {
				try {
					return icbutton.getPayload();
				} catch (final Exception e) {
					throw e;

				}
			}
		};

		try {
			icinteractivedata.setTitle(icbutton.getTitle());
		}

		catch (final Exception e) {
			throw e;
		}
		try {
			icinteractivedata.setIdentifier(icbutton.getIdentifier());
		} catch (final Exception e) {
			throw e;

		}

		try {
			icinteractivedata.setType(icbutton.getType());
		}

		catch (final Exception e) {

			throw e;
		}

		String s = null;

		switch (icbutton.getType()) {
		case TemplatePostback:
			if (sourceMessage.getAttachments() == null
					|| sourceMessage.getAttachments().length <= 0)
				break;
			final ICAttachment icattachment = sourceMessage.getAttachments()[0];

			if (ValidationUtils.isNotNull(icattachment)
					&& (icattachment instanceof ICGenericTemplateAttachment))
				s = ((ICGenericTemplateAttachment) icattachment).getReference();

			break;
		case QuickReplyPostback:
			if (sourceMessage.getQuickReplyData() != null)
				s = sourceMessage.getQuickReplyData().getReference();
			break;
		}
		if (!TextUtils.isEmpty(s))
			icinteractivedata.setReference(s);
		try {
			outputClsObj.setInteractiveData(icinteractivedata);
		}

		catch (final Exception e) {
			throw e;
		}

		try {
			outputClsObj.setRelatedTransactionId(sourceMessage.getTransactionId());
		}

		catch (final Exception e) {
			throw e;
		}

		return outputClsObj;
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
		ICMessage outputClsObj;

		try {
			outputClsObj = new ICMessage() {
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
			outputClsObj.setThread(thread);
		}

		catch (final Exception e) {

			throw e;
		}

		ICMessaging.getInstance().publishMessage(outputClsObj, null);

	}

}
