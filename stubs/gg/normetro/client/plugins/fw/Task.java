// Stand-in for the plugin framework, no part of the plugin: one step of a plugin; run() answers whether it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    public abstract boolean run();

    // the manager waits this many ticks before its next round
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
