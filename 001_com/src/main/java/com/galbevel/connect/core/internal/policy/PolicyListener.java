package com.galbevel.connect.core.internal.policy;

/**
 * Listeners for changes in policy
 */
public interface PolicyListener
{
	/**
	 * Called when a new policy is received and the local policy has changed as
	 * a result
	 * 
	 * @param currentPolicy
	 *            is the new policy
	 * @param previousPolicy
	 *            is the previous policy
	 */
	void onPolicyUpdate(Policy currentPolicy, Policy previousPolicy);
	
	/**
	 * Called when the policy did not change with the latest server policy fetch
	 */
	void onPolicyUnchanged();
}
