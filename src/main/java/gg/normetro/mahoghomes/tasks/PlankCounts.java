/*
 * Holds a minimum and maximum plank count and a minimum and maximum steel bar count, all set once
 * by the constructor and readable through getters or the public fields.
 */
package gg.normetro.mahoghomes.tasks;

public class PlankCounts {
    public int minPlanks;
    public int maxPlanks;
    public int minSteelBars;
    public int maxSteelBars;

    public int getMinSteelBars() {
        return minSteelBars;
    }

    public int getMaxPlanks() {
        return maxPlanks;
    }

    public PlankCounts(int minPlanks, int maxPlanks, int minSteelBars, int maxSteelBars) {
        this.minPlanks = minPlanks;
        this.maxPlanks = maxPlanks;
        this.minSteelBars = minSteelBars;
        this.maxSteelBars = maxSteelBars;
    }

    public int getMinPlanks() {
        return minPlanks;
    }

    public int getMaxSteelBars() {
        return maxSteelBars;
    }
}
