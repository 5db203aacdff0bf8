package com.galbevel.connect.core.internal.policy;

import android.content.Context;

import com.galbevel.connect.core.internal.util.ListenerList;

import org.json.JSONObject;

/**
 * A simple manager to expose the policy data model. This manager returns
 * {@link Policy} instance describing the current policy.
 * <p>
 * Basic flow for using the PolicyManager is as follows:
 * 
 * <pre>
 *  policyManager = PolicyManager.getInstance();
 *  policyManager.addListener(_policyListener);
 *  policyManager.updatePolicy(jsonObject);
 *            
 *  Policy policy = policyManager.getPolicy();
 * </pre>
 */
public final class PolicyManager {

	private static PolicyManager instance;
	private Policy policy;
	private PolicyTimer scheduler;
	Context context;
	private ListenerList<PolicyListener> listeners = new ListenerList<PolicyListener>();
	private final Object lock = new Object();

	/**
	 * Static initializer for the Policy Manager
	 */
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new PolicyManager(context);
		}
	}

	/**
	 * Static destroyer for the Policy Manager
	 */
	public static synchronized void destroy() {
		if (instance == null) {
			return;
		}
		instance.context = null;
		instance.scheduler.cancelTimer();
		instance.scheduler = null;
		instance.policy = null;
		instance = null;
	}

	/**
	 * Gets the singleton instance of the PolicyManager. If the manager has
	 * never been created before, then null is returned
	 */
	public synchronized static PolicyManager getInstance() {
		return instance;
	}

	/**
	 * Constructor needed to make this class a singleton.
	 * 
	 * @param context
	 *            used to create the policy.
	 */
	private PolicyManager(Context context) {
		this.context = context;
		this.policy = new Policy(context);
		this.scheduler = new PolicyTimer();
	}
	
	/**
	 * Stop policy timer
	 */
	public final void stop() {
		scheduler.cancelTimer();
	}

	/**
	 * Gets the current policy from memory
	 * 
	 * @return {@link Policy}
	 */
	public final Policy getPolicy() {
		synchronized (lock) {
			return policy;
		}
	}

	/**
	 * Stores the interval and re-starts the scheduler that refreshes the
	 * policy if it is already running.
	 * 
	 * @param interval
	 *            in minutes
	 */
	public final void startTimer(long interval) {
		scheduler.start(interval);
	}
	
	/**
	 * Current fetch interval
	 * 
	 * @return interval in minutes
	 */
	public final long getInterval() {
		return PolicyTimer.getInterval();
	}

	/**
	 * Adds a modified {@link Policy} listener.
	 * 
	 * @param listener
	 *            This is a callback used to notify when a policy has been
	 *            modified.
	 */
	public final void addListener(PolicyListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes a modified {@link Policy} listener.
	 */
	public final void removeListener(PolicyListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Accepts a {@link JSONObject} for an entire {@link Policy}, applies it
	 * when it changes the current policy and notifies the listeners
	 */
	public final void updatePolicy(JSONObject jsonObject) {

		// Get the current policy from the class
		Policy oldPolicy = getPolicy();

		Policy newPolicy = new Policy(this.context);

		if (!oldPolicy.isRecent(jsonObject) || !newPolicy.applyJson(jsonObject)) {
			// No Change just notify...
			if(listeners.size() > 0) {
				for (PolicyListener listener : listeners) {
					if (listener != null) {
						listener.onPolicyUnchanged();
					}
				}
			}
			return;
		}

		// Update the scheduler
		synchronized (lock) {
			policy = newPolicy;
		}
		
		scheduler.applyPolicy(newPolicy);

		// Alert the listeners

		if(listeners.size() > 0) {
			for (PolicyListener listener : listeners) {
				if (listener != null) {
					listener.onPolicyUpdate(newPolicy, oldPolicy);
				}
			}
		}
	}
}
