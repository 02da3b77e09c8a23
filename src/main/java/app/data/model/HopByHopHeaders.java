/*
 * Holds a constant list of the two hop-by-hop header names shown.
 */
package app.data.model;

import app.collections.CollectionUtils;

import java.util.List;

public abstract class HopByHopHeaders {
    public static final List HEADERS = CollectionUtils.listOf(new String[]{"Transfer-Encoding", "Upgrade"});
}
