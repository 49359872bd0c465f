// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.renderer;

/** The stand-in draws nothing, so a pipeline is only its name. */
public final class RenderPipelines {

    public static final String GUI_TEXTURED = "gui_textured";

    private RenderPipelines() {}
}
