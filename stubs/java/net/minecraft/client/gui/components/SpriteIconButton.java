// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A button that shows a sprite, and its text only where it is not icon-only. */
public class SpriteIconButton extends Button {

    private final Identifier sprite;
    private final int spriteWidth;
    private final boolean iconOnly;

    private SpriteIconButton(Builder builder) {
        super(0, 0, builder.width, 20, builder.message, builder.onPress);
        this.sprite = builder.sprite;
        this.spriteWidth = builder.spriteWidth;
        this.iconOnly = builder.iconOnly;
    }

    public static Builder builder(Component message, OnPress onPress, boolean iconOnly) {
        return new Builder(message, onPress, iconOnly);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.sprite(sprite, getX() + (getWidth() - spriteWidth) / 2, getY() + 2);
        if (!iconOnly) {
            super.extractContents(graphics, mouseX, mouseY, partialTick);
        }
    }

    public static class Builder {

        private final Component message;
        private final OnPress onPress;
        private final boolean iconOnly;
        private int width = 150;
        private Identifier sprite;
        private int spriteWidth;
        private boolean tooltip;

        private Builder(Component message, OnPress onPress, boolean iconOnly) {
            this.message = message;
            this.onPress = onPress;
            this.iconOnly = iconOnly;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder sprite(Identifier sprite, int spriteWidth, int spriteHeight) {
            this.sprite = sprite;
            // The sprite height is ignored here, unlike Minecraft, which uses it to size and place
            // the drawn sprite.
            this.spriteWidth = spriteWidth;
            return this;
        }

        /** The button's text becomes its tooltip. */
        public Builder withTootip() {
            this.tooltip = true;
            return this;
        }

        public SpriteIconButton build() {
            SpriteIconButton button = new SpriteIconButton(this);
            if (tooltip) {
                button.setTooltip(Tooltip.create(message));
            }
            return button;
        }
    }
}
