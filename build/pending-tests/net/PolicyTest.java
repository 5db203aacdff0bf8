package com.galbevel.connect.core.net;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.galbevel.connect.core.internal.policy.PolicyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start-up of the policy: the manager builds the stored policy, whose parts read their stored
 * values under hidden keys.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Test
    public void policyStartEndsAtTheFirstHiddenStoreKey() {
        assertThrows(Throwable.class, () -> PolicyManager.init(RuntimeEnvironment.getApplication()));
        assertNull(PolicyManager.getInstance());
    }
}
