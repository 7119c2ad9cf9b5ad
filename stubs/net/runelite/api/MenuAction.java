// Stand-in for the client's API, no part of the plugin: the menu action the spell cast names.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum MenuAction {
    CC_OP(57);

    private final int id;
}
