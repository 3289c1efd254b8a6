/*
 * Wraps a list of JoinedActive records; the list is null until it is assigned.
 */
package com.zallalio.android.model;

import java.util.List;

public class TmpJoinedActive {
    public List<JoinedActive> actives = null;
}
