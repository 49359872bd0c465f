// Stand-in for Minecraft, the game (not its code).
package net.minecraft.server;

/** The integrated server; its tasks run at once. */
public class MinecraftServer {

    public void execute(Runnable task) {
        task.run();
    }
}
