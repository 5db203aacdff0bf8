/*
 * Keeps one process-wide current ServerDomain and lets callers read it, change it, or block until
 * it becomes one of a chosen set. setDomain writes the value under a shared lock. It then calls
 * each registered DomainListener outside the lock, working from a copy of the list. waitFor checks
 * the current value and registers a one-shot DomainWaiter within the same locked block. So a
 * change made after that check always either shows up in the check or reaches the registered
 * waiter.
 */
package com.galbevel.connect.core.internal;

import com.galbevel.connect.core.internal.util.WeakReferenceList;

import java.util.concurrent.CountDownLatch;

public final class ServerDomainHolder {
    public static final ServerDomain[] domains = new ServerDomain[] {ServerDomain.DEFAULT, ServerDomain.ALTERNATE};
    private static final Object lock = new Object();
    private static final WeakReferenceList<DomainListener> listeners = new WeakReferenceList<DomainListener>();
    /**
     * Starts at DEFAULT. It is volatile, but every read and write in this class also goes through
     * lock.
     */
    private static volatile ServerDomain current = ServerDomain.DEFAULT;

    public static void setDomain(ServerDomain domain) {
        synchronized (lock) {
            current = domain;
        }

        // Listeners run on the caller's thread after the lock is released, so a listener may call
        // back into this class. Each listener gets the domain passed in, even if another setDomain
        // has already replaced it.
        for (DomainListener listener : snapshotListeners()) {
            // Null entries in the list copy are skipped.
            if (listener != null) {
                listener.onDomainChanged(domain);
            }
        }
    }

    private static ServerDomain currentDomain() {
        synchronized (lock) {
            return current;
        }
    }

    public static boolean isCurrent(ServerDomain domain) {
        return currentDomain() == domain;
    }

    public static boolean isNotCurrent(ServerDomain domain) {
        return currentDomain() != domain;
    }

    public static ServerDomain waitFor(ServerDomain[] domains) {
        return waitFor(domains, null);
    }

    // Returns at once if the current domain already matches; otherwise blocks until it changes to one of the given ones.
    private static ServerDomain waitFor(final ServerDomain[] domains, ServerDomain required) {
        DomainWaiter waiter = new DomainWaiter(domains);

        synchronized (lock) {
            // This check is skipped when required is null, as it is from the public overload.
            // Otherwise a mismatch returns the current domain without waiting.
            if (required != null && isNotCurrent(required)) {
                return currentDomain();
            }

            for (ServerDomain d : domains) {
                if (isCurrent(d)) {
                    return currentDomain();
                }
            }

            listeners.add(waiter);
        }

        // Blocks outside the lock so that setDomain can take it. An interrupt ends the wait early,
        // and waitFor then returns whatever domain is current.
        waiter.await();

        synchronized (lock) {
            listeners.remove(waiter);
        }

        // Read again here, so the result may differ from the domain that opened the latch if
        // setDomain ran again in between.
        return currentDomain();
    }

    private static WeakReferenceList<DomainListener> snapshotListeners() {
        synchronized (lock) {
            return new WeakReferenceList<DomainListener>(listeners);
        }
    }

    public interface DomainListener {
        void onDomainChanged(ServerDomain domain);
    }

    final static class DomainWaiter implements DomainListener {
        private final CountDownLatch latch = new CountDownLatch(1);
        private final ServerDomain[] domains;

        public DomainWaiter(ServerDomain[] domains) {
            this.domains = domains;
        }

        @Override
        public final void onDomainChanged(ServerDomain domain) {
            // Counts down on a match. A latch of one opens only once, so any further count-downs
            // change nothing.
            for (ServerDomain d : domains) {
                if (domain == d) {
                    latch.countDown();
                }
            }
        }

        public final void await() {
            try {
                latch.await();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
