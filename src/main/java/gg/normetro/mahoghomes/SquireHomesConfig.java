package gg.normetro.mahoghomes;

import gg.normetro.mahoghomes.tasks.BankMethod;
import gg.normetro.mahoghomes.tasks.ContractTier;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirehomes")
public interface SquireHomesConfig extends Config {
    @ConfigItem(keyName = "contract", name = "Contract", description = "The contract tier to work")
    default ContractTier contract() {
        return ContractTier.EXPERT;
    }

    @ConfigItem(keyName = "sack", name = "Plank sack", description = "Carry more planks in a plank sack")
    default boolean sack() {
        return false;
    }

    @ConfigItem(keyName = "bankMethod", name = "Bank method", description = "How to reach a bank")
    default BankMethod bankMethod() {
        return BankMethod.CLOSEST;
    }

    @ConfigItem(keyName = "contact", name = "NPC Contact", description = "Cast NPC Contact for a new contract")
    default boolean contact() {
        return false;
    }

    @ConfigItem(keyName = "barAmount", name = "Steel bars", description = "How many steel bars to carry")
    default int barAmount() {
        return 2;
    }
}
