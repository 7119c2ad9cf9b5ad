// Stand-in for the plugin framework, no part of the plugin: runs one round a game tick, the tasks by falling
// priority; a blocking task that acts ends the round.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager {
    @Getter
    private final List<Task> tasks = new ArrayList<>();
    // the name of the task that acted last
    @Getter
    private String currentTask;
    private int sleepTicks;

    public void add(Task task) {
        task.manager = this;
        tasks.add(task);
        tasks.sort(Comparator.comparingInt(t -> -descriptor(t).priority()));
    }

    void sleep(int ticks) {
        sleepTicks = ticks;
    }

    public void tick() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            if (task.run()) {
                currentTask = descriptor(task).name();
                if (descriptor(task).blocking()) {
                    return;
                }
            }
        }
    }

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
