// Stand-in for the client, no part of the plugin: the type of a plugin's settings interface.
package net.runelite.client.config;

public interface Config {
}
