// Stand-in for the client's API, no part of the plugin: the text helpers the plugin calls.
package net.runelite.api.util;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class Text {
    private Text() {
    }

    // drops the markup tags such as <col=ff0000> and <br>
    public static String removeTags(String text) {
        return text.replaceAll("<[^>]*>", "");
    }

    // the game writes non-breaking spaces where a reader sees spaces
    public static String sanitize(String text) {
        return text.replace('\u00A0', ' ');
    }

    // NORMAN_HOME -> Norman Home
    public static String titleCase(Enum<?> constant) {
        return Arrays.stream(constant.name().toLowerCase().split("_"))
                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
