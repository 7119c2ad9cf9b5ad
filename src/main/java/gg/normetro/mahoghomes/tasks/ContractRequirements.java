package gg.normetro.mahoghomes.tasks;

// A home's planks and steel bars, one PlankCounts per contract tier
public class ContractRequirements {
    private final PlankCounts[] counts;

    public ContractRequirements(PlankCounts beginner, PlankCounts novice, PlankCounts adept, PlankCounts expert) {
        this.counts = new PlankCounts[]{beginner, novice, adept, expert};
    }

    public PlankCounts forTier(int tier) {
        return counts[tier - 1];
    }
}
