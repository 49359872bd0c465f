/*
 * Runs the client's join, leave and tick hooks and carries one queued chat notice between them. On
 * join it reloads changed config and refreshes capes. If the new-version message is on and the
 * modpack ID is positive, it looks up the latest version, and when that differs from the
 * configured one it queues an aqua notice with a 100-tick delay. Each tick drives the dev and cape
 * ticks and counts the delay down, then sends the notice once a player exists. Leaving clears cape
 * skins and resets the queue, so the next join checks again.
 */
package net.lorviro.core.event;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.lorviro.core.cape.CapeRegistry;
import net.lorviro.core.client.cape.CapeSkins;
import net.lorviro.core.config.ClientConfig;
import net.lorviro.core.platform.DevHook;
import net.lorviro.core.utils.ModpackVersion;

public final class ClientEvents {
	/**
	 * Set once a notice is queued, so repeated join events in one session queue it at most once;
	 * only onPlayerLeaveClient clears it.
	 */
	private static boolean versionMessageSent = false;
	private static Component pendingMessage = null;
	/**
	 * Here -1 means nothing is queued; from 0 up it counts the ticks still to wait.
	 */
	private static int ticksUntilMessage = -1;

	private ClientEvents() {
	}

	public static void onPlayerJoinClient() {
		ClientConfig.reloadIfChanged();
		CapeRegistry.refresh();
		if (ClientConfig.MiscSettings.NewVersionMsg.get() && !versionMessageSent
				&& ClientConfig.MiscSettings.ModPackID.get() > 0) {
			// A failed lookup is swallowed, so the flag stays false and a later join retries.
			try {
				var latestVersion = ModpackVersion.getVersionFromModpackID(ClientConfig.MiscSettings.ModPackID.get());
				if (latestVersion != null && !ModpackVersion.isSameVersion(latestVersion, ClientConfig.MiscSettings.Version.get())) {
					versionMessageSent = true;
					pendingMessage = Component.literal("There is a newer version of the modpack: " + latestVersion)
							.withStyle(ChatFormatting.AQUA);
					ticksUntilMessage = 100;
				}
			} catch (Exception ignored) {
			}
		}
	}

	public static void onPlayerLeaveClient() {
		CapeSkins.clear();
		versionMessageSent = false;
		pendingMessage = null;
		ticksUntilMessage = -1;
	}

	public static void onClientTick() {
		DevHook.tick();
		CapeRegistry.tick();
		if (ticksUntilMessage >= 0 && pendingMessage != null) {
			var mc = Minecraft.getInstance();
			// The countdown only runs while a player exists, so ticks spent before the player
			// loads do not use up the delay.
			if (mc.player == null)
				return;

			// Starting from 100, the notice is sent on the 101st qualifying tick; the field is
			// then reset to -1 so it goes out only once.
			if (ticksUntilMessage > 0) {
				ticksUntilMessage--;
				return;
			}

			mc.player.sendSystemMessage(pendingMessage);
			pendingMessage = null;
			ticksUntilMessage = -1;
		}
	}
}
