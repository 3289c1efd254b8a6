/*
 * Holds one JoinedActive in a public field, set once by the constructor.
 */
package com.zallalio.android.event;

import com.zallalio.android.model.JoinedActive;

public final class ActiveItem {
    public JoinedActive active;
    public ActiveItem(JoinedActive active) {
        this.active = active;
    }
}
