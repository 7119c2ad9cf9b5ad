package gg.normetro.mahoghomes.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum ContractTier {
    BEGINNER("Plank", 1, '1'),
    NOVICE("Oak plank", 2, '2'),
    ADEPT("Teak plank", 3, '3'),
    EXPERT("Mahogany plank", 4, '4');

    // the plank the tier's furniture is built from
    private final String itemName;
    private final int tier;
    // the key of the tier's option in the build menu
    private final char optionKey;
}
