/*
 * On pause screen init, adds an icon button with a tooltip that opens the cape settings screen,
 * with the pause screen as its parent. The button goes just left of the return-to-game button, on
 * the same row. Nothing is added when the full pause menu is not shown, when a widget with the
 * button's translation key already exists, or when the return-to-game button cannot be found.
 */
package net.lorviro.core.event;

import java.util.function.Consumer;

import org.jspecify.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.lorviro.core.SXInt;
import net.lorviro.core.client.gui.CapeSettingsScreen;

/// Adds the cape settings button on the pause menu.
public final class PauseScreenEvents {
	/**
	 * Serves both as the button's label key and as the marker for the duplicate check below.
	 */
	private static final String BUTTON_KEY = "gui.saturnxcore.cape.button";

	private PauseScreenEvents() {
	}

	public static void onScreenInit(Screen screen, Consumer<AbstractWidget> addWidget) {
		if (!(screen instanceof PauseScreen pause) || !pause.showsPauseMenu())
			return;

		if (findWidget(screen.children(), BUTTON_KEY) != null)
			return;

		AbstractWidget back = findWidget(screen.children(), "menu.returnToGame");
		if (back == null)
			return;

		SpriteIconButton button = SpriteIconButton.builder(Component.translatable(BUTTON_KEY),
						pressed -> Minecraft.getInstance().gui.setScreen(new CapeSettingsScreen(screen)), true)
				.width(20)
				.sprite(SXInt.makeId("pause_menu/cape"), 15, 15)
				.withTootip()
				.build();
		// The 24-pixel offset is the 20-pixel button width plus a 4-pixel gap to the
		// return-to-game button.
		button.setPosition(back.getX() - 24, back.getY());
		addWidget.accept(button);
	}

	/**
	 * Returns the first widget whose translatable message key equals translationKey, or null.
	 * Widgets with literal text never match.
	 */
	private static @Nullable AbstractWidget findWidget(Iterable<? extends GuiEventListener> listeners, String translationKey) {
		for (GuiEventListener listener : listeners)
			if (listener instanceof AbstractWidget widget
					&& widget.getMessage().getContents() instanceof TranslatableContents contents
					&& translationKey.equals(contents.getKey()))
				return widget;
		return null;
	}
}
