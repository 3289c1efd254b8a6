/*
 * Shadows LocalServerSocket with a process-wide set of names. Constructing a socket claims its
 * name, close releases it, and the resetter empties the set between tests. A second socket on a
 * name already claimed fails with an IOException, as a real bind would.
 */
package com.zallalio.android;

import android.net.LocalServerSocket;
import android.net.LocalSocketAddress;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** Test shadow: LocalServerSocket, which cannot bind under Robolectric, as an in-JVM single-instance lock. */
@Implements(LocalServerSocket.class)
public class FakeLocalServerSocket {
    private static final Set<String> BOUND = new HashSet<>();
    private String name;

    @Implementation
    protected void __constructor__(String name) throws IOException {
        synchronized (BOUND) {
            // add returns false for a name already held, which becomes the exception.
            if (!BOUND.add(name)) throw new IOException("Address already in use");
        }
        this.name = name;
    }

    @Implementation
    protected LocalSocketAddress getLocalSocketAddress() {
        return new LocalSocketAddress(name);
    }

    @Implementation
    protected void close() {
        synchronized (BOUND) { BOUND.remove(name); }
    }

    @Resetter
    public static void reset() {
        synchronized (BOUND) { BOUND.clear(); }
    }
}
