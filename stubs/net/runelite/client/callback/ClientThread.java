// Stand-in for the client, no part of the plugin: the client's game thread. Here the caller's thread is it.
package net.runelite.client.callback;

public class ClientThread {
    public void invoke(Runnable runnable) {
        runnable.run();
    }
}
