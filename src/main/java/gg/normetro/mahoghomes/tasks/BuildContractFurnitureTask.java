package gg.normetro.mahoghomes.tasks;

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

    private final static int
            widgetGroup = 458,
            widgetChild = 1;

    @Inject
    public BuildContractFurnitureTask(SquireHomesConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        Widget widget = Widgets.get(widgetGroup, widgetChild);

        if (!Widgets.isVisible(widget))
            return false;

        Keyboard.type(config.contract().getOptionKey());

        return true;
    }
}
