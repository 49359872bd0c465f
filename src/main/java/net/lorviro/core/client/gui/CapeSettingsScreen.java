/*
 * Builds the cape settings page as one centred column: a bold title, a status line from
 * CapeRegistry for the local player, two toggles and a Done button. The first toggle writes the
 * vanilla cape model part and saves the game options at once. The second writes ClientConfig's
 * ShowCapes, saves the config spec and asks CapeRegistry for a refresh when switched on. init
 * rebuilds the column each time it runs, repositionElements lays it out and centres it, and
 * closing returns to the parent screen.
 */
package net.lorviro.core.client.gui;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.lorviro.core.cape.CapeRegistry;
import net.lorviro.core.config.ClientConfig;

/**
 * The cape settings screen.
 *
 * <p>The one setting here that is not ours is {@code Show Own Cape}. It is
 * stored in the vanilla options as the cape model part.</p>
 */
public class CapeSettingsScreen extends Screen {

	private static final String KEY = "gui.saturnxcore.cape.";

	private static final int WIDTH = 240;

	private final Screen parent;

	private LinearLayout layout = LinearLayout.vertical();

	public CapeSettingsScreen(Screen parent) {
		super(Component.translatable(KEY + "title"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// A fresh layout on every init call keeps widgets from an earlier call from being added to
		// the column a second time.
		layout = LinearLayout.vertical();
		layout.spacing(8).defaultCellSetting().alignHorizontallyCenter();

		layout.addChild(text(title.copy().withStyle(ChatFormatting.BOLD)));

		// With no player, such as outside a world, the status reads "none". capeOf also returns
		// null while showing capes is off, so the status line reads "none" then too.
		String cape = minecraft.player == null ? null : CapeRegistry.capeOf(minecraft.player.getUUID());
		// The status names the literal "LorviRo", not the cape name capeOf returned.
		layout.addChild(text(cape != null
				? Component.translatable(KEY + "status.has", Component.literal("LorviRo").withStyle(ChatFormatting.GOLD))
				: Component.translatable(KEY + "status.none").withStyle(ChatFormatting.GRAY)));

		layout.addChild(CycleButton.booleanBuilder(
						Component.translatable(KEY + "own.shown"), Component.translatable(KEY + "own.hidden"),
						minecraft.options.isModelPartEnabled(PlayerModelPart.CAPE))
				.withTooltip(value -> Tooltip.create(Component.translatable(KEY + "own.tooltip")))
				.create(0, 0, WIDTH, 20, Component.translatable(KEY + "own"),
						(button, value) -> {
							// The change is saved straight away, so it lasts even if the screen is
							// left another way.
							minecraft.options.setModelPart(PlayerModelPart.CAPE, value);
							minecraft.options.save();
						}));

		layout.addChild(CycleButton.onOffBuilder(
						ClientConfig.isLoaded() && ClientConfig.CosmeticSettings.ShowCapes.get())
				.withTooltip(value -> Tooltip.create(Component.translatable(KEY + "others.tooltip")))
				.create(0, 0, WIDTH, 20, Component.translatable(KEY + "others"),
						(button, value) -> {
							// Without a loaded config the button starts at off, and flipping it
							// stores nothing.
							if (!ClientConfig.isLoaded()) {
								return;
							}
							ClientConfig.CosmeticSettings.ShowCapes.set(value);
							ClientConfig.SPEC.save();
							// refresh is rate limited. Switching off and on again within five
							// minutes of the last refresh starts no new download, and the player
							// map already held is kept.
							if (value) {
								CapeRegistry.refresh();
							}
						}));

		layout.addChild(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
				.width(WIDTH)
				.build());

		// This runs after every child is added, so each widget in the column is registered for
		// rendering and input.
		layout.visitWidgets(this::addRenderableWidget);
		repositionElements();
	}

	@Override
	protected void repositionElements() {
		layout.arrangeElements();
		FrameLayout.centerInRectangle(layout, getRectangle());
	}

	@Override
	public void onClose() {
		minecraft.gui.setScreen(parent);
	}

	/**
	 * Wraps the text at the shared column width so text lines up with the buttons.
	 */
	private MultiLineTextWidget text(Component message) {
		return new MultiLineTextWidget(message, font).setMaxWidth(WIDTH).setCentered(true);
	}
}
