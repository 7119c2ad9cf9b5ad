// Stand-in for the client's API, no part of the plugin: an interface widget, by its packed id.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class Widget {
    // group << 16 | child
    int id;
}
