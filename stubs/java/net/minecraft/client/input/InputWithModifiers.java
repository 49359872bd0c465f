// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.input;

/** The input that pressed a widget. */
public interface InputWithModifiers {

    int modifiers();
}
