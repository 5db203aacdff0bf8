/*
 * Holds one process-wide policy and its refresh scheduler; init creates it and destroy tears it
 * down. updatePolicy builds a new PolicyConfig from JSON and swaps it in under the lock only if it
 * differs from the current one and loads. It then hands the new config to the scheduler and passes
 * both configs to each non-null listener. Otherwise every non-null listener gets
 * onPolicyUnchanged. getInstance returns null before init and after destroy.
 */
package com.galbevel.connect.core.internal.policy;

import android.content.Context;

import com.galbevel.connect.core.internal.util.ObserverList;

import org.json.JSONObject;

public final class PolicyManager
{
    private static PolicyManager instance;
    private Context context;
    private PolicyConfig current;
    /**
     * Guards only current, so getPolicy returns a whole config while updatePolicy swaps it;
     * listeners and scheduler are used without it.
     */
    private final Object lock;
    private PolicyRefreshScheduler scheduler;
    private ObserverList<PolicyListener> listeners;
    
    private PolicyManager(final Context context) {
        this.lock = new Object();
        this.listeners = new ObserverList<PolicyListener>();
        this.context = context;
        this.current = new PolicyConfig(context);
        this.scheduler = new PolicyRefreshScheduler();
    }
    
    /**
     * A second call while an instance exists keeps the first context and ignores the new one.
     */
    public static synchronized void init(final Context context) {
        if (PolicyManager.instance == null) {
            PolicyManager.instance = new PolicyManager(context);
        }
    }
    
    /**
     * Cancels the timer before dropping the instance, so no refresh task keeps running after
     * getInstance starts returning null.
     */
    public static synchronized void destroy() {
        if (PolicyManager.instance == null) {
            return;
        }
        final PolicyManager manager = PolicyManager.instance;
        manager.context = null;
        manager.scheduler.stopTimer();
        manager.scheduler = null;
        manager.current = null;
        PolicyManager.instance = null;
    }
    
    public static synchronized PolicyManager getInstance() {
        return PolicyManager.instance;
    }
    
    public final void stopRefresh() {
        this.scheduler.stopTimer();
    }
    
    public final PolicyConfig getPolicy() {
        synchronized (this.lock) {
            return this.current;
        }
    }
    
    public final void updateRefreshInterval(final long n) {
        this.scheduler.updateRefreshInterval(n);
    }
    
    public final long getRefreshInterval() {
        return PolicyRefreshScheduler.getRefreshInterval();
    }
    
    /**
     * Skips duplicates so each listener is called once per update.
     */
    public final void addListener(final PolicyListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }
    
    public final void removeListener(final PolicyListener listener) {
        this.listeners.remove(listener);
    }
    
    public final void updatePolicy(final JSONObject jsonObject) {
        final PolicyConfig previous = this.getPolicy();
        final PolicyConfig updated = new PolicyConfig(this.context);
        // differsFrom is checked first, so an unchanged JSON never reaches load; a JSON that
        // differs but fails to load also falls through to onPolicyUnchanged, leaving current as it
        // was.
        if (previous.differsFrom(jsonObject) && updated.load(jsonObject)) {
            synchronized (this.lock) {
                this.current = updated;
            }
            this.scheduler.applyPolicy(updated);
            if (this.listeners.size() > 0) {
                for (final PolicyListener listener : this.listeners) {
                    if (listener != null) {
                        listener.onPolicyUpdate(updated, previous);
                    }
                }
            }
        }
        else if (this.listeners.size() > 0) {
            for (final PolicyListener listener : this.listeners) {
                if (listener != null) {
                    listener.onPolicyUnchanged();
                }
            }
        }
    }
}
