/*
 * Draws a filled rectangle in a border colour, a second one inset by one pixel in a background
 * colour, then the label on top. Hover or keyboard focus switches both colours together. A press
 * opens the vanilla link confirmation for the URI over the given parent screen.
 */
package net.lorviro.core.client.gui;

import java.net.URI;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

/**
 * A button rendered with a border, that opens a link after confirmation.
 */
public class LinkTextButton extends AbstractButton {

	private static final int BORDER = 0xFF1B5E20;

	private static final int BORDER_HOVERED = 0xFF7BE07B;

	private static final int BACKGROUND = 0xFF2E7D32;

	private static final int BACKGROUND_HOVERED = 0xFF3FA046;

	private final URI url;

	private final Screen parentScreen;

	public LinkTextButton(int x, int y, int width, int height, Component message, URI url, Screen parentScreen) {
		super(x, y, width, height, message);
		this.url = url;
		this.parentScreen = parentScreen;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		boolean hovered = isHoveredOrFocused();
		int x = getX();
		int y = getY();
		int right = x + getWidth();
		int bottom = y + getHeight();
		graphics.fill(x, y, right, bottom, hovered ? BORDER_HOVERED : BORDER);
		// The one-pixel inset leaves a one-pixel frame. For a 100 by 20 button at (10, 10), the
		// border fills x 10 to 110 and y 10 to 30, and the background fills x 11 to 109 and y 11
		// to 29.
		graphics.fill(x + 1, y + 1, right - 1, bottom - 1, hovered ? BACKGROUND_HOVERED : BACKGROUND);
		// The label is drawn last so the two fills do not cover it.
		extractDefaultLabel(graphics.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));
	}

	@Override
	public void onPress(InputWithModifiers input) {
		ConfirmLinkScreen.confirmLinkNow(parentScreen, url, true);
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {
		defaultButtonNarrationText(output);
	}
}
