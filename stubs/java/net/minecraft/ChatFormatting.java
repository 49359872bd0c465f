// Stand-in for Minecraft, the game (not its code).
package net.minecraft;

public enum ChatFormatting {
    /**
     * The game's ChatFormatting has many more values, each with its own code; only six are here.
     */
    BOLD, GOLD, GRAY, AQUA, RED, YELLOW
}
