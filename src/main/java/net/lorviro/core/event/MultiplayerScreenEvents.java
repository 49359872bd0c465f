/*
 * Adds a promo banner and a rent button to the join-multiplayer screen, both opening the
 * configured http/https link. Both are added during screen init, each only if no widget of its
 * type is already a child. Every render then lays them out again against the current screen size.
 * The banner sits under the header and pushes the server list down. The rent button is appended
 * after the top button row, and the whole row is re-centred. Both widgets are found again by type,
 * and the vanilla buttons by their translation keys.
 */
package net.lorviro.core.event;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.jspecify.annotations.Nullable;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.Identifier;
import net.lorviro.core.SXInt;
import net.lorviro.core.LorviRoCore;
import net.lorviro.core.client.gui.LinkImageButton;
import net.lorviro.core.client.gui.LinkTextButton;
import net.lorviro.core.config.ClientConfig;

/// Multiplayer screen: adds the promo banner and rent button.
public final class MultiplayerScreenEvents {
	private static final Identifier PROMO_TEXTURE = SXInt.makeId("textures/image/saturnxbh.png");

	/**
	 * Pixel size of the banner texture; only their ratio is used, to derive the banner height from
	 * its width.
	 */
	private static final int PROMO_TEX_WIDTH = 837;
	private static final int PROMO_TEX_HEIGHT = 80;
	private static final int PADDING = 4;
	private static final int HEADER_HEIGHT = 33;
	private static final int FOOTER_HEIGHT = 60;
	/**
	 * If the server list would end up shorter than this, the banner is hidden rather than
	 * squeezing the list.
	 */
	private static final int MIN_LIST_HEIGHT = 32;
	/**
	 * Kept in left-to-right order; the last key's button is the anchor whose size and row the rent
	 * button copies.
	 */
	private static final List<String> TOP_ROW_KEYS =
			List.of("selectServer.select", "selectServer.direct", "selectServer.add");
	/**
	 * Makes the invalid-link warning appear once per run instead of on every screen init.
	 */
	private static boolean invalidUrlLogged = false;

	private MultiplayerScreenEvents() {
	}

	public static void onScreenInit(Screen genericScreen, Consumer<AbstractWidget> addWidget) {
		if (!(genericScreen instanceof JoinMultiplayerScreen screen))
			return;

		ClientConfig.reloadIfChanged();
		if (!ClientConfig.isLoaded())
			return;

		// A null link hides both promos, whatever the show settings say.
		URI link = link();
		if (link == null)
			return;

		if (ClientConfig.ServerButtonSettings.ShowBanner.get()
				&& findBanner(screen.children()) == null) {
			ServerSelectionList list = findServerList(screen.children());
			if (list != null) {
				// Built with a placeholder 1x1 rectangle; applyBannerLayout sets its real size and
				// position right after it is added.
				LinkImageButton banner = new LinkImageButton(
						0, 0, 1, 1, PROMO_TEXTURE, PROMO_TEX_WIDTH, PROMO_TEX_HEIGHT, link, screen);
				addWidget.accept(banner);
				applyBannerLayout(screen, list, banner);
			}
		}

		if (ClientConfig.ServerButtonSettings.ShowButton.get()
				&& findRentButton(screen.children()) == null) {
			AbstractWidget anchor = findWidget(screen.children(), TOP_ROW_KEYS.getLast());
			if (anchor != null) {
				LinkTextButton rentButton = new LinkTextButton(
						0, 0, anchor.getWidth(), anchor.getHeight(),
						Component.translatable("gui.saturnxcore.rent_button"), link, screen);
				addWidget.accept(rentButton);
				applyRentButtonLayout(screen, rentButton);
			}
		}
	}

	/**
	 * Layout runs each frame, so changes in screen width or height are picked up without a fresh
	 * init.
	 */
	public static void onScreenRender(Screen genericScreen) {
		if (genericScreen instanceof JoinMultiplayerScreen screen) {
			LinkImageButton banner = findBanner(screen.children());
			ServerSelectionList list = findServerList(screen.children());
			if (banner != null && list != null)
				applyBannerLayout(screen, list, banner);

			LinkTextButton rentButton = findRentButton(screen.children());
			if (rentButton != null)
				applyRentButtonLayout(screen, rentButton);
		}
	}

	/**
	 * For example, with a 427x240 screen and MaxWidth 400, the width is 400 and the height is
	 * round(400*80/837)=38. The list then starts at 33+38+8=79 and is 240-60-79=101 tall.
	 */
	private static void applyBannerLayout(JoinMultiplayerScreen screen, ServerSelectionList list, LinkImageButton banner) {
		int bannerWidth = Math.min(screen.width - 20, ClientConfig.ServerButtonSettings.MaxWidth.getAsInt());
		int bannerHeight = Math.round((float) bannerWidth * PROMO_TEX_HEIGHT / PROMO_TEX_WIDTH);
		int listTop = HEADER_HEIGHT + bannerHeight + PADDING * 2;
		int listHeight = screen.height - FOOTER_HEIGHT - listTop;

		// When the banner is hidden here, the server list is left at whatever size it already has.
		if (bannerWidth <= 0 || listHeight < MIN_LIST_HEIGHT) {
			banner.visible = false;
			return;
		}

		banner.visible = true;
		banner.setRectangle(bannerWidth, bannerHeight,
				(screen.width - bannerWidth) / 2, HEADER_HEIGHT + PADDING);

		// The list is resized only when a value differs, so the per-frame call does not reposition
		// it every frame.
		if (list.getY() != listTop || list.getHeight() != listHeight || list.getWidth() != screen.width)
			list.updateSizeAndPosition(screen.width, listHeight, listTop);
	}

	/**
	 * Widgets from TOP_ROW_KEYS that are missing are skipped, and the rest keep their order. With
	 * no row button found, the rent button is hidden.
	 */
	private static void applyRentButtonLayout(JoinMultiplayerScreen screen, LinkTextButton rentButton) {
		var row = new ArrayList<AbstractWidget>(TOP_ROW_KEYS.size());
		for (String key : TOP_ROW_KEYS) {
			AbstractWidget widget = findWidget(screen.children(), key);
			if (widget != null)
				row.add(widget);
		}
		AbstractWidget anchor = row.isEmpty() ? null : row.getLast();

		if (anchor == null) {
			rentButton.visible = false;
			return;
		}

		// One PADDING is counted per row widget: the gaps between them plus the gap before the
		// rent button. For example, three 100-wide buttons plus a 100-wide rent button give
		// 100+12+300=412. On a 427-wide screen x is then 7, and the rent button lands at 319.
		int rowWidth = rentButton.getWidth() + PADDING * row.size();
		for (AbstractWidget widget : row)
			rowWidth += widget.getWidth();

		int x = (screen.width - rowWidth) / 2;
		// When the row would not fit with PADDING on the left, the rent button is hidden and the
		// vanilla buttons keep their positions.
		if (x < PADDING) {
			rentButton.visible = false;
			return;
		}

		for (AbstractWidget widget : row) {
			widget.setX(x);
			x += widget.getWidth() + PADDING;
		}

		rentButton.visible = true;
		rentButton.setRectangle(rentButton.getWidth(), anchor.getHeight(), x, anchor.getY());
	}

	/**
	 * Returns the first match in child order, or null; the two lookups below work the same way by
	 * type.
	 */
	private static @Nullable ServerSelectionList findServerList(Iterable<? extends GuiEventListener> listeners) {
		for (GuiEventListener listener : listeners)
			if (listener instanceof ServerSelectionList serverList)
				return serverList;
		return null;
	}

	private static @Nullable LinkImageButton findBanner(Iterable<? extends GuiEventListener> listeners) {
		for (GuiEventListener listener : listeners)
			if (listener instanceof LinkImageButton banner)
				return banner;
		return null;
	}

	private static @Nullable LinkTextButton findRentButton(Iterable<? extends GuiEventListener> listeners) {
		for (GuiEventListener listener : listeners)
			if (listener instanceof LinkTextButton rentButton)
				return rentButton;
		return null;
	}

	/**
	 * Only widgets whose message is a translatable component can match; literal-text buttons are
	 * never found.
	 */
	private static @Nullable AbstractWidget findWidget(Iterable<? extends GuiEventListener> listeners, String translationKey) {
		for (GuiEventListener listener : listeners)
			if (listener instanceof AbstractWidget widget
					&& widget.getMessage().getContents() instanceof TranslatableContents contents
					&& translationKey.equals(contents.getKey()))
				return widget;
		return null;
	}

	/**
	 * Trims the configured URL and accepts it only when it parses and its scheme is http or https
	 * in any letter case. An empty, malformed or other-scheme value falls through to the warning
	 * and returns null.
	 */
	private static @Nullable URI link() {
		String url = ClientConfig.ServerButtonSettings.Url.get().trim();

		if (!url.isEmpty()) {
			try {
				URI uri = new URI(url);
				String scheme = uri.getScheme();
				if (scheme != null) {
					scheme = scheme.toLowerCase(Locale.ROOT);
					if (scheme.equals("http") || scheme.equals("https"))
						return uri;
				}
			} catch (URISyntaxException ignored) {
			}
		}

		if (!invalidUrlLogged) {
			invalidUrlLogged = true;
			LorviRoCore.LOGGER.warn("Hiding the Multiplayer promos: '{}' is not a valid http/https link", url);
		}

		return null;
	}
}
