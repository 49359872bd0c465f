/*
 * Draws its whole texture stretched over the button bounds, tinted one colour normally and another
 * while hovered or focused. A press hands the URI to the vanilla link confirmation screen, which
 * goes back to the given parent screen. The button message is the URI text, so narration reads out
 * the link.
 */
package net.lorviro.core.client.gui;

import java.net.URI;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * A button rendered as an image that opens a link after confirmation.
 *
 * <p>The whole texture is drawn, tinted lighter while hovered or focused.</p>
 */
public class LinkImageButton extends AbstractButton {

	private static final int TINT_NORMAL = 0xFFCCCCCC;

	private static final int TINT_HOVERED = 0xFFFFFFFF;

	private final Identifier texture;

	private final int textureWidth;

	private final int textureHeight;

	private final URI url;

	private final Screen parentScreen;

	public LinkImageButton(int x, int y, int width, int height, Identifier texture, int textureWidth, int textureHeight, URI url, Screen parentScreen) {
		// The URI string becomes the message that defaultButtonNarrationText reads aloud.
		super(x, y, width, height, Component.literal(url.toString()));
		this.texture = texture;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.url = url;
		this.parentScreen = parentScreen;
	}


	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		int color = isHoveredOrFocused() ? TINT_HOVERED : TINT_NORMAL;
		// The source region and the texture size are both textureWidth by textureHeight, so the
		// full image is scaled into the button. For example, a 64 by 64 texture on a 20 by 20
		// button is drawn shrunk to 20 by 20.
		graphics.blit(RenderPipelines.GUI_TEXTURED, texture, getX(), getY(), 0.0F, 0.0F,
				getWidth(), getHeight(), textureWidth, textureHeight, textureWidth, textureHeight, color);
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
