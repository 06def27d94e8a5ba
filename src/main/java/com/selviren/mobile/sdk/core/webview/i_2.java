package com.selviren.mobile.sdk.core.webview;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of the SDK's web view wrappers: each registered wrapper gets an id by which the
 * message bridge's components find it again.
 */
public final class i_2 {

    public static final a_2 d = new a_2();

    private final Map<Integer, WebViewWrapper> wrappers = new HashMap<>();
    private int nextId = 1;

    /**
     * The registry's holder.
     */
    public static final class a_2 {
        private i_2 registry;

        /**
         * The registry, made on first use.
         */
        public synchronized i_2 a() {
            if (this.registry == null) {
                this.registry = new i_2();
            }
            return this.registry;
        }
    }

    /**
     * The wrapper registered under the id, or null.
     */
    public synchronized WebViewWrapper a(int id) {
        return this.wrappers.get(id);
    }

    /**
     * Registers the wrapper and gives its new id.
     */
    public synchronized int a(WebViewWrapper wrapper) {
        int id = this.nextId++;
        this.wrappers.put(id, wrapper);
        return id;
    }

    /**
     * Forgets the wrapper of that id.
     */
    public synchronized void b(int id) {
        this.wrappers.remove(id);
    }
}
