package gg.normetro.mahoghomes.tasks;

public enum BankMethod {
    CLOSEST,
    CRAFTING_GUILD,
    FALADOR
}
