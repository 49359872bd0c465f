package net.lorviro.core.guard;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorviro.core.LorviRoCore;
import net.lorviro.core.config.ClientConfig;
import net.lorviro.core.utils.file.SXFilesHelper;

/**
 * Remembers which mod loader and Minecraft version this instance was first launched with
 * and reports a mismatch on later launches.
 *
 * <p>The record file is only written when {@code InstanceGuard} is turned on, or when a
 * {@code ModPackID} is set, so this does nothing for anyone else.
 */
public final class InstanceGuard {

	private static final String DIRECTORY = "saturnxcore";
	private static final String FILE_NAME = "instance.properties";
	private static final String KEY_LOADER = "loader";
	private static final String KEY_MINECRAFT = "minecraft";

	/** Keeps only {@code major.minor} so {@code 1.21.8 -> 1.21.9} is accepted but {@code 1.21 -> 1.22} is not. */
	private static final Pattern MAJOR_MINOR = Pattern.compile("^(\\d+)\\.(\\d+)");

	/**
	 * Set before any work, so check runs at most once per process even when it returns early.
	 */
	private static boolean checked;
	/**
	 * Null when nothing differs, tracking is off, or the player accepted the change.
	 */
	private static Mismatch mismatch;

	private InstanceGuard() {
	}

	/** What the instance record stores: the loader and the Minecraft version. */
	public record Launch(String loader, String minecraft) {

		public String describe() {
			return this.loader + " " + this.minecraft;
		}
	}

	/** The difference between what is recorded and what is running now. */
	public record Mismatch(Launch recorded, Launch current) {

		public boolean loaderChanged() {
			// Loader names are compared ignoring case.
			return !this.recorded.loader().equalsIgnoreCase(this.current.loader());
		}

		public boolean minecraftChanged() {
			// Only major.minor counts: recorded 1.21.1 and current 1.21.8 both become 1.21, so no
			// change is reported.
			return !majorMinor(this.recorded.minecraft()).equals(majorMinor(this.current.minecraft()));
		}
	}

	/** Reads the record, creating it on the first launch, once per run. */
	public static void check() {
		if (checked) {
			return;
		}
		checked = true;

		if (!enabled()) {
			return;
		}
		final Path file = recordFile();
		if (file == null) {
			return;
		}

		// Must run before read, so a carried-over legacy record counts as already recorded instead
		// of being replaced by this launch.
		adoptLegacyRecord(file);

		final Launch current = new Launch(LorviRoCore.platform().loaderName(), LorviRoCore.platform().minecraftVersion());
		final Launch recorded = read(file);

		// Also null for an unreadable or incomplete file, which is then overwritten with this
		// launch.
		if (recorded == null) {
			write(file, current);
			LorviRoCore.LOGGER.info("First launch of this instance recorded as {} in {}", current.describe(), file);
			return;
		}

		final Mismatch found = new Mismatch(recorded, current);
		if (!found.loaderChanged() && !found.minecraftChanged()) {
			return;
		}

		mismatch = found;
		LorviRoCore.LOGGER.error("==================================================================");
		LorviRoCore.LOGGER.error(" This instance was first launched with {}, it is now running {}.", recorded.describe(), current.describe());
		LorviRoCore.LOGGER.error(" Opening its worlds like this can damage them for good.");
		LorviRoCore.LOGGER.error(" Start the right version of the modpack, or delete {} to reset.", file);
		LorviRoCore.LOGGER.error("==================================================================");
	}

	/** Whether instance tracking is opted in, either by the user or by a managed pack. */
	public static boolean enabled() {
		// May run before the config is loaded elsewhere, so it loads it on demand.
		if (!ClientConfig.isLoaded()) {
			ClientConfig.load(LorviRoCore.platform().configDir());
		}
		// A ModPackID above zero turns tracking on even when InstanceGuard is off.
		return ClientConfig.MiscSettings.InstanceGuard.get() || ClientConfig.MiscSettings.ModPackID.get() > 0;
	}

	public static Mismatch getMismatch() {
		return mismatch;
	}

	/** Rewrites the record for the current launch (the player chose to continue). */
	public static void acceptCurrent() {
		final Path file = recordFile();
		// Without a detected mismatch there is nothing to accept; afterwards getMismatch returns
		// null.
		if (mismatch == null || file == null) {
			return;
		}
		write(file, mismatch.current());
		LorviRoCore.LOGGER.info("Instance record moved from {} to {} on request", mismatch.recorded().describe(), mismatch.current().describe());
		mismatch = null;
	}

	/** {@code 1.21.8} becomes {@code 1.21}. Anything else is kept as is. */
	static String majorMinor(String version) {
		// Only a leading digits.digits prefix is kept, so 1.21-pre becomes 1.21, while a version
		// with no such prefix is compared whole.
		final Matcher matcher = MAJOR_MINOR.matcher(version.trim());
		return matcher.find() ? matcher.group(1) + "." + matcher.group(2) : version.trim();
	}

	private static Path recordFile() {
		final Path directory = SXFilesHelper.createDir(DIRECTORY);
		return directory == null ? null : directory.resolve(FILE_NAME);
	}

	/** Carries a record written by the older core mod over, so existing instances keep their baseline. */
	private static void adoptLegacyRecord(final Path file) {
		if (Files.exists(file)) {
			return;
		}
		final Path legacy = SXFilesHelper.resolveGamePath("legacycore", FILE_NAME);
		if (Files.notExists(legacy)) {
			return;
		}
		try {
			Files.copy(legacy, file);
		} catch (final IOException e) {
			LorviRoCore.LOGGER.warn("Could not carry {} over to {}", legacy, file, e);
		}
	}

	private static Launch read(final Path file) {
		if (Files.notExists(file)) {
			return null;
		}
		final Properties properties = new Properties();
		try (final Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			properties.load(reader);
		} catch (final IOException e) {
			// An unreadable record is written again from this launch.
			LorviRoCore.LOGGER.warn("Could not read {}, it is written again from this launch", file, e);
			return null;
		}
		// Missing keys read as empty and fall into the incomplete case below.
		final String loader = properties.getProperty(KEY_LOADER, "").trim();
		final String minecraft = properties.getProperty(KEY_MINECRAFT, "").trim();
		if (loader.isEmpty() || minecraft.isEmpty()) {
			LorviRoCore.LOGGER.warn("{} is incomplete, it is written again from this launch", file);
			return null;
		}
		return new Launch(loader, minecraft);
	}

	private static void write(final Path file, final Launch launch) {
		final String newline = System.lineSeparator();
		final String content =
			"# Written by LorviRo Core the first time this instance was launched." + newline +
			"# Starting the game with another modloader or another Minecraft version shows a warning" + newline +
			"# before any world can be opened. Delete this file to reset it." + newline +
			KEY_LOADER + "=" + launch.loader() + newline +
			KEY_MINECRAFT + "=" + launch.minecraft() + newline;
		try {
			Files.writeString(file, content, StandardCharsets.UTF_8);
		} catch (final IOException e) {
			// A failed write is only logged; with no record file the next launch records itself as
			// the first.
			LorviRoCore.LOGGER.error("Could not write {}", file, e);
		}
	}
}
