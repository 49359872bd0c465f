// Stand-in for Forge (not its code).
package net.minecraftforge.event;

public class TickEvent {

    public enum Phase {
        START, END
    }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {

        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
