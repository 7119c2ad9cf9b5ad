// Stand-in for the plugin framework, no part of the plugin: the client's plugin and a Guice module, so a
// plugin's @Provides methods are bound. Starting creates each class of tasks() through the injector and
// calls onStart(); each game tick the task manager runs one round.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import javax.inject.Inject;

import lombok.Getter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public abstract class SquirePlugin implements Module {
    @Getter
    private final TaskManager manager = new TaskManager();

    @Inject
    private Injector injector;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void configure(Binder binder) {
    }

    public void startUp() {
        for (Class<?> type : tasks()) {
            manager.add((Task) injector.getInstance(type));
        }
        onStart();
    }

    public void shutDown() {
        onStop();
        manager.getTasks().clear();
    }

    @Subscribe
    private void onGameTick(GameTick tick) {
        manager.tick();
    }
}
