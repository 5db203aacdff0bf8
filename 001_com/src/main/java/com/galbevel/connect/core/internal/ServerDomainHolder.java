package com.galbevel.connect.core.internal;

import com.galbevel.connect.core.internal.collections.ListenerList;

import java.util.concurrent.CountDownLatch;

public final class ServerDomainHolder {
    public static final Domain[] domains = new Domain[] {Domain.INITIAL, Domain.ALTERNATE};
    private static final Object lock = new Object();
    private static final ListenerList<DomainListener> listeners = new ListenerList<DomainListener>();
    private static volatile Domain current = Domain.INITIAL;

    public static void setDomain(Domain domain) {
        synchronized (lock) {
            current = domain;
        }

        for (DomainListener listener : snapshotListeners()) {
            if (listener != null) {
                listener.onDomainChanged(domain);
            }
        }
    }

    private static Domain currentDomain() {
        synchronized (lock) {
            return current;
        }
    }

    public static boolean isCurrent(Domain domain) {
        return currentDomain() == domain;
    }

    public static boolean isNotCurrent(Domain domain) {
        return currentDomain() != domain;
    }

    public static Domain waitFor(Domain[] domains) {
        return waitFor(domains, null);
    }

    // Returns at once if the current domain already matches; otherwise blocks until it changes to one of the given ones.
    private static Domain waitFor(final Domain[] domains, Domain required) {
        DomainWaiter waiter = new DomainWaiter(domains);

        synchronized (lock) {
            if (required != null && isNotCurrent(required)) {
                return currentDomain();
            }

            for (Domain d : domains) {
                if (isCurrent(d)) {
                    return currentDomain();
                }
            }

            listeners.register(waiter);
        }

        waiter.await();

        synchronized (lock) {
            listeners.unregister(waiter);
        }

        return currentDomain();
    }

    private static ListenerList<DomainListener> snapshotListeners() {
        synchronized (lock) {
            return new ListenerList<DomainListener>(listeners);
        }
    }

    public interface DomainListener {
        void onDomainChanged(Domain domain);
    }

    final static class DomainWaiter implements DomainListener {
        private final CountDownLatch latch = new CountDownLatch(1);
        private final Domain[] domains;

        public DomainWaiter(Domain[] domains) {
            this.domains = domains;
        }

        @Override
        public final void onDomainChanged(Domain domain) {
            for (Domain d : domains) {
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
