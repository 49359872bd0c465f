// Stand-in for Minecraft, the game (not its code).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

public final class CommonComponents {

    public static final Component GUI_DONE = Component.translatable("gui.done");
    public static final Component OPTION_ON = Component.translatable("options.on");
    public static final Component OPTION_OFF = Component.translatable("options.off");

    private CommonComponents() {}

    public static Component joinForNarration(Component... parts) {
        return Component.literal(Arrays.stream(parts).map(Component::getString).collect(Collectors.joining(", ")));
    }

    /**
     * Flattens to plain text, dropping each line's formatting, which the game's joined component
     * keeps.
     */
    public static Component joinLines(Collection<? extends Component> lines) {
        return Component.literal(lines.stream().map(Component::getString).collect(Collectors.joining("\n")));
    }
}
