package com.galbevel.connect.core.internal.policy;

import android.content.Context;

import com.galbevel.connect.core.internal.k.ICPreferences;

import org.json.JSONObject;

/**
 * Policies manager. Created by the first call of {@link #init(Context)}
 * <p>
 * To get reference of manager call {@link #getInstance()}
 * <p>
 * gives access to {@link ICPolicy} object by {@link #getPolicy()}
 * <p>
 */

public final class PolicyManager {
    private static PolicyManager instance;
    private Context context;
    private ICPolicy policy;
    private ICConfig config;
    private final Object lock = new Object();

    private ICPreferences<PolicyListener> listeners = new ICPreferences<>();

    /**
     * Initialization method, only the first call creates the manager
     *
     * @param appContext - context
     */
    public static synchronized void init(Context appContext) {
        // Only the first call builds the manager; later calls keep the original context and
        // policy.
        if (instance == null)
            instance = new PolicyManager(appContext);
    }

    /**
     * Clear all contents
     */
    public static synchronized void shutdown() {
        // Calling before init, or twice in a row, does nothing.
        if (instance == null) return;
        instance.context = null;
        instance.config.cancelTimer();
        // The config is cleared before the reference is dropped, so its stored data goes too;
        // getInstance returns null until init runs again.
        instance.config.clear();
        instance.config = null;
        instance.policy = null;
        instance = null;
    }

    /**
     * Getting instance of policy manager
     *
     * @return instance of policy manager
     */
    public static synchronized PolicyManager getInstance() {
        return instance;
    }

    private PolicyManager(Context appContext) {
        context = appContext;
        policy = new ICPolicy(appContext);
        config = new ICConfig();
    }

    /**
     * Clears the config
     */
    public final void clearConfig() {
        config.clear();
    }

    /**
     * Get policy
     *
     * @return policy
     */
    public final ICPolicy getPolicy() {
        // The same lock guards the swap in updatePolicy, so readers get either the old or the new
        // policy object.
        synchronized (lock) {
            return policy;
        }
    }

    /**
     * Set last update
     *
     * @param lastUpdate last update
     */
    public final void setLastUpdate(long lastUpdate) {
        config.setLastUpdate(lastUpdate);
    }

    /**
     * Get last update
     *
     * @return last update
     */
    public final long getLastUpdate() {
        return config.getLastUpdate();
    }

    /**
     * Adds listener to policy manager
     *
     * @param listener listener`s object
     */
    public final void addListener(PolicyListener listener) {
        // Duplicates are skipped, so a listener gets each callback once however often it is added.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * Removes listener from policy manager if listener is present in listeners objects
     *
     * @param listener listener`s object
     */
    public final void removeListener(PolicyListener listener) {
        listeners.remove(listener);
    }

    /**
     * Updates policy with some new values
     *
     * @param jsonObject {@link JSONObject} object with policy data
     */
    public final void updatePolicy(JSONObject jsonObject) {
        // Taken before the swap so it can be passed to listeners as the old policy.
        ICPolicy lastPolicy = getPolicy();
        ICPolicy newPolicy = new ICPolicy(context);
        // The new policy is loaded only when the JSON changes it; if loading fails, the current
        // policy stays and listeners get onPolicyUnchanged.
        if (lastPolicy.isChangedBy(jsonObject) && newPolicy.load(jsonObject)) {
            synchronized (lock) {
                policy = newPolicy;
            }
            // Runs outside the lock, so a reader can see the new policy before the config has it.
            config.applyPolicy(newPolicy);

            if (listeners.size() > 0)
                for (PolicyListener listener : listeners)
                    if (listener != null)
                        listener.onPolicyUpdate(newPolicy, lastPolicy);
        } else {
            if (listeners.size() > 0)
                for (PolicyListener listener : listeners)
                    if (listener != null)
                        listener.onPolicyUnchanged();
        }
    }
}
