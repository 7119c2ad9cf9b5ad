/*
 * Answers the contract-type prompt. When the widget at group 458, child 1 is visible, it types the
 * key of the configured contract and returns true. Otherwise it returns false and does nothing.
 */
package squire.homes.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "Building contract furniture", priority = 10, blocking = true)
public class BuildContractFurnitureTask extends Task {
    private final SquireHomesConfig config;

    private static final int widgetId = 458;
    private static final int childId = 1;

    @Override
    public boolean run() {
        Widget contractType = Widgets.get(widgetId, childId);

        if (!Widgets.isVisible(contractType))
            return false;

        // The configured contract supplies the key, so changing the config changes which option is
        // typed while the widget is shown.
        Keyboard.type(config.contract().getKey());

        return true;
    }

    @Inject
    public BuildContractFurnitureTask(SquireHomesConfig config) {
        this.config = config;
    }
}
