package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 * Interface for receiving callbacks when a library shutdown operation is complete.
 *
 */

public interface ICShutdownCallback
{
	/**
	 * Called when the ICConnect shutdown is complete.
	 * @param exception The exception that occurred while shutdown, or null if successful.
	 */
	public void onShutdownComplete(ICException exception);
}
