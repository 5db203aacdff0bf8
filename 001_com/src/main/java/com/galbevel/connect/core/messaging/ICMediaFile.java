/*
 * Deprecated subclass of ICAttachment that declares no members of its own.
 */
package com.galbevel.connect.core.messaging;

@Deprecated
public class ICMediaFile extends ICAttachment {
}
