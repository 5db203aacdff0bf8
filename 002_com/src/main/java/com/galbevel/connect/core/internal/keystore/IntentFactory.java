package com.galbevel.connect.core.internal.keystore;

import android.content.Intent;

import com.galbevel.connect.core.messaging.ICMessage;

public final class IntentFactory {

    // An intent that carries the message's extras, to which the caller adds the action's details
    public static Intent fromMessage(ICMessage message) {
        Intent intent = new Intent();
        if (message.getExtras() != null) {
            intent.putExtras(message.getExtras());
        }
        return intent;
    }
}
