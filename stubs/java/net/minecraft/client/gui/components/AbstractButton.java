// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {

    protected AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress(InputWithModifiers input);

    @Override
    public void onClick() {
        if (visible) {
            onPress(() -> 0);
        }
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractDefaultLabel(graphics.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }

    protected void defaultButtonNarrationText(NarrationElementOutput output) {
        output.add(getMessage());
    }

    protected void extractDefaultLabel(ActiveTextCollector labels) {
        // The label is drawn left-aligned two pixels in here, unlike Minecraft, which centers it
        // across the button and scrolls it when it is too long.
        labels.accept(getX() + 2, getY() + (getHeight() - 8) / 2, getMessage());
    }
}
