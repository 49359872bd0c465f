// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** Text wrapped at a maximum width; its size follows the text. */
public class MultiLineTextWidget extends AbstractWidget {

    private final Font font;
    private int maxWidth = Integer.MAX_VALUE;

    public MultiLineTextWidget(Component message, Font font) {
        super(0, 0, 0, 0, message);
        this.font = font;
        resize();
    }

    public MultiLineTextWidget setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        resize();
        return this;
    }

    public MultiLineTextWidget setCentered(boolean centered) {
        // The flag is ignored here, unlike Minecraft, which centers each wrapped line when it is
        // set.
        return this;
    }

    private void resize() {
        int textWidth = Math.max(1, font.width(getMessage()));
        width = Math.min(maxWidth, textWidth);
        height = (textWidth + width - 1) / width * font.lineHeight;
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE).accept(getX(), getY(), getMessage());
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        output.add(getMessage());
    }
}
