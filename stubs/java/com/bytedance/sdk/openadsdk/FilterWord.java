// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

/** A "not interested" reason. */
public class FilterWord {
    private final String id;
    private final String name;

    public FilterWord(String id, String name) { this.id = id; this.name = name; }

    public String getId() { return id; }
    public String getName() { return name; }
}
