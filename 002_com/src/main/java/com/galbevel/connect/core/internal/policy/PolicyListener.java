package com.galbevel.connect.core.internal.policy;

/**
 * Listener to get updates from policy manager
 * <p>
 */
public interface PolicyListener {

    /**
     * Called when policy was updated
     *
     * @param newPolicy new policy object
     * @param oldPolicy old policy object
     */
    void onPolicyUpdate(ICPolicy newPolicy, ICPolicy oldPolicy);

    /**
     * Called if policy was not changed
     */
    void onPolicyUnchanged();
}
