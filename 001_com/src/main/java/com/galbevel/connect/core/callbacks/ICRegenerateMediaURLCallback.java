package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

import java.net.URL;

/**
 * Interface for receiving callbacks when a media url generation operation is complete.
 *
 */

public interface ICRegenerateMediaURLCallback
{
    /**
     * Called when the ICConnect mediaURL regeneration call is complete.
     * @param mediaURL The mediaURL.
     * @param exception The exception that occurred while regenerating the media URL, or null if successful.
     */
  void onRegenerateMediaURLComplete(URL mediaURL, ICException exception);
	  
}
