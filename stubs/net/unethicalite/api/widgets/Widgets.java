// Stand-in for the client's scripting API, no part of the plugin: the widgets the world shows.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class Widgets {
    private Widgets() {
    }

    public static Widget get(int group, int child) {
        return new Widget(group << 16 | child);
    }

    public static boolean isVisible(Widget widget) {
        return widget != null && Static.getClient().visibleWidgets.contains(widget.getId());
    }
}
