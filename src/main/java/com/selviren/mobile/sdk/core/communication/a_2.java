package com.selviren.mobile.sdk.core.communication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message queue: keeps the receivers by name and delivers each message to the receiver it is
 * addressed to. A message for a name without a receiver is dropped.
 */
public final class a_2 implements b_2 {

    private final Map<String, c_2> receivers = new LinkedHashMap<>();
    private boolean enabled = true;

    @Override
    public synchronized void a(c_2 receiver, String name) {
        this.receivers.put(name, receiver);
    }

    @Override
    public synchronized boolean a(String name) {
        return this.receivers.containsKey(name);
    }

    /**
     * Removes the receiver of that name.
     */
    public synchronized void d(String name) {
        this.receivers.remove(name);
    }

    @Override
    public void b(WebViewMessage message, c_2 sender) {
        if (!this.enabled) {
            return;
        }
        List<c_2> targets = new ArrayList<>();
        synchronized (this) {
            if ("*".equals(message.getReceiver())) {
                for (c_2 receiver : this.receivers.values()) {
                    if (receiver != sender) {
                        targets.add(receiver);
                    }
                }
            } else {
                c_2 receiver = this.receivers.get(message.getReceiver());
                if (receiver != null) {
                    targets.add(receiver);
                }
            }
        }
        for (c_2 receiver : targets) {
            receiver.b(message);
        }
    }

    /**
     * The names of the receivers, comma-separated.
     */
    public synchronized String c() {
        return String.join(",", this.receivers.keySet());
    }

    /**
     * Whether the queue delivers messages.
     */
    public boolean e() {
        return this.enabled;
    }

    public void f(boolean enabled) {
        this.enabled = enabled;
    }
}
