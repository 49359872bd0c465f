package net.lorviro.core.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.lorviro.core.guard.InstanceGuard;

/**
 * The warning shown when an instance is opened with a different loader or
 * Minecraft version than the one recorded for it.
 *
 * <p>The player can quit, continue once, or accept the current launch as the
 * new record. Continuing records nothing, so the warning shows again on the
 * next launch.</p>
 *
 * <p>Escape does nothing; see {@link #shouldCloseOnEsc}.</p>
 */
public class InstanceMismatchScreen extends Screen {

	private static final String KEY = "gui.saturnxcore.instance_mismatch.";

	private static final int CONTENT_WIDTH = 300;

	private static final int SPACING = 12;

	private static final int BUTTON_SPACING = 6;

	private final Screen parent;

	private final InstanceGuard.Mismatch mismatch;

	/**
	 * Built once in the constructor and shared by the widgets and the narration.
	 */
	private final List<Component> messages = new ArrayList<>();

	private LinearLayout layout = LinearLayout.vertical();

	public InstanceMismatchScreen(Screen parent, InstanceGuard.Mismatch mismatch) {
		super(Component.translatable(KEY + "title"));
		this.parent = parent;
		this.mismatch = mismatch;

		// The details line always comes first, then one line per changed part, then the advice.
		messages.add(Component.translatable(KEY + "details",
				highlight(mismatch.recorded()), highlight(mismatch.current())));

		// Both lines appear when the loader and Minecraft both changed.
		if (mismatch.loaderChanged()) {
			messages.add(Component.translatable(KEY + "loader"));
		}
		if (mismatch.minecraftChanged()) {
			messages.add(Component.translatable(KEY + "minecraft"));
		}
		messages.add(Component.translatable(KEY + "advice"));
	}

	@Override
	protected void init() {
		// A fresh layout on each init, so rebuilding the screen does not add its widgets twice.
		layout = LinearLayout.vertical();
		layout.spacing(SPACING).defaultCellSetting().alignHorizontallyCenter();

		layout.addChild(text(title.copy().withStyle(ChatFormatting.RED, ChatFormatting.BOLD)));

		messages.forEach(message -> layout.addChild(text(message)));

		LinearLayout buttons = LinearLayout.vertical().spacing(BUTTON_SPACING);

		// Quit stops the game outright without recording anything.
		buttons.addChild(Button.builder(Component.translatable(KEY + "quit"),
						button -> minecraft.stop())
				.width(CONTENT_WIDTH)
				.build());

		// Two buttons and one gap fill the content width: (300 - 6) / 2 = 147 each.
		int halfWidth = (CONTENT_WIDTH - BUTTON_SPACING) / 2;
		LinearLayout continueRow = LinearLayout.horizontal().spacing(BUTTON_SPACING);

		// Continue leaves without recording, so the warning returns on the next launch.
		continueRow.addChild(Button.builder(Component.translatable(KEY + "continue"),
						button -> leave())
				.width(halfWidth)
				.tooltip(Tooltip.create(Component.translatable(KEY + "continue.tooltip")))
				.build());

		continueRow.addChild(Button.builder(Component.translatable(KEY + "accept"),
						button -> {
							// The current launch is recorded before the screen is left.
							InstanceGuard.acceptCurrent();
							leave();
						})
				.width(halfWidth)
				.tooltip(Tooltip.create(Component.translatable(KEY + "accept.tooltip")))
				.build());

		buttons.addChild(continueRow);
		layout.addChild(buttons);

		layout.visitWidgets(this::addRenderableWidget);
		repositionElements();
	}

	@Override
	protected void repositionElements() {
		layout.arrangeElements();
		FrameLayout.centerInRectangle(layout, getRectangle());
	}

	/**
	 * The player has to pick one of the buttons; escape does not close the
	 * screen.
	 */
	@Override
	public boolean shouldCloseOnEsc() {
		return false;
	}

	@Override
	public Component getNarrationMessage() {
		// The message lines are the warning, so they are narrated with the title.
		return CommonComponents.joinForNarration(title, CommonComponents.joinLines(messages));
	}

	private void leave() {
		// Both continue and accept return to the parent screen.
		minecraft.gui.setScreen(parent);
	}

	private MultiLineTextWidget text(Component message) {
		return new MultiLineTextWidget(message, font).setMaxWidth(CONTENT_WIDTH).setCentered(true);
	}

	private static Component highlight(InstanceGuard.Launch launch) {
		// describe() text is shown literally, not translated.
		return Component.literal(launch.describe()).withStyle(ChatFormatting.YELLOW);
	}
}
