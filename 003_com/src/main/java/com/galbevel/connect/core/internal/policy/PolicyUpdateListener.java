package com.galbevel.connect.core.internal.policy;

public interface PolicyUpdateListener {
    /**
     * Triggered when policy has been updated.
     *
     * @param oldPolicy old policy data
     * @param policy    new policy data
     */
    void onPolicyUpdate(Policy oldPolicy, Policy policy);

    /**
     * Triggered when policy remains the same.
     */
    void onPolicyUnchanged();
}
