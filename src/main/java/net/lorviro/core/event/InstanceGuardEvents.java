/*
 * Runs the instance guard check on every client tick until it is settled. With no mismatch it
 * stops at once. With a mismatch it waits until the title screen shows with no overlay, then opens
 * the mismatch screen once, with the title screen as its parent.
 */
package net.lorviro.core.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.lorviro.core.client.gui.InstanceMismatchScreen;
import net.lorviro.core.guard.InstanceGuard;

public final class InstanceGuardEvents {
	private static boolean done = false;

	private InstanceGuardEvents() {
	}

	public static void onClientTick() {
		if (done)
			return;

		InstanceGuard.check();

		InstanceGuard.Mismatch mismatch = InstanceGuard.getMismatch();
		if (mismatch == null) {
			done = true;
			return;
		}

		Minecraft minecraft = Minecraft.getInstance();
		// Until this condition holds, done stays false and the check repeats on the next tick.
		if (minecraft.gui.overlay() == null && minecraft.gui.screen() instanceof TitleScreen titleScreen) {
			done = true;
			minecraft.gui.setScreen(new InstanceMismatchScreen(titleScreen, mismatch));
		}
	}
}
