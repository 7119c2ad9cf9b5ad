// Stand-in for the client's scripting API, no part of the plugin: hands out the client, which here is the
// plain world that the start and the tests lay out.
package net.unethicalite.client;

import net.runelite.api.Client;
import net.runelite.client.callback.ClientThread;

public final class Static {
    private static final ClientThread CLIENT_THREAD = new ClientThread();
    private static Client client = new Client();

    private Static() {
    }

    public static Client getClient() {
        return client;
    }

    // lays a new world
    public static void setClient(Client world) {
        client = world;
    }

    public static ClientThread getClientThread() {
        return CLIENT_THREAD;
    }
}
