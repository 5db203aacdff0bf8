package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 * Interface for receiving callbacks when a library startup operation is complete.
 *
 */

public interface ICStartupCallback
{
	/**
	 * Called when the ICConnect startup is complete.
	 * @param exception The exception that occurred while startup , or null if successful.
	 */
	public void onStartupComplete(ICException exception);
}
