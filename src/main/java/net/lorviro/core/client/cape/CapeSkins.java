package net.lorviro.core.client.cape;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.ClientAsset;
import net.minecraft.world.entity.player.PlayerSkin;
import net.lorviro.core.SXInt;
import net.lorviro.core.cape.CapeRegistry;

/**
 * Puts a player's LorviRo cape on their {@link PlayerSkin}.
 *
 * <p>Patched skins are cached per player and reused while the original skin
 * and the cape stay the same.</p>
 */
public final class CapeSkins {

    /** One asset per cape, shared by every player wearing it. */
    private static final Map<String, ClientAsset.Texture> TEXTURES = new ConcurrentHashMap<>();

    /**
     * Last patched skin per player. It is reused only for the same original object and the same
     * cape.
     */
    private static final Map<UUID, Patched> PATCHED = new ConcurrentHashMap<>();

    private CapeSkins() {}

    private record Patched(PlayerSkin original, String cape, PlayerSkin result) {}

    /**
     * Returns a copy of {@code skin} whose cape is the player's LorviRo cape,
     * or {@code skin} itself when the player has none.
     *
     * <p>Returns {@code null} when {@code skin} is {@code null}.</p>
     */
    public static PlayerSkin apply(UUID player, PlayerSkin skin) {
        if (skin == null) {
            return null;
        }

        String cape = CapeRegistry.capeOf(player);
        if (cape == null) {
            return skin;
        }

        Patched cached = PATCHED.get(player);
        // Compared by identity, so any new skin instance is patched again, even when its content
        // is equal.
        if (cached != null && cached.original() == skin && cached.cape().equals(cape)) {
            return cached.result();
        }

        // Points at saturnxcore:cape/<name>, e.g. saturnxcore:cape/lorviro, and is created once
        // per cape name.
        ClientAsset.Texture texture = TEXTURES.computeIfAbsent(cape,
                name -> new ClientAsset.ResourceTexture(SXInt.makeId("cape/" + name)));

        // Only the cape slot changes; the elytra keeps the original skin's texture.
        PlayerSkin result = new PlayerSkin(
                skin.body(),
                texture,
                skin.elytra(),
                skin.model(),
                skin.secure()
        );
        PATCHED.put(player, new Patched(skin, cape, result));
        return result;
    }

    /** Forgets every patched skin. */
    public static void clear() {
        // Cached textures stay. Only the per-player results are dropped, so each skin is patched
        // again on next use.
        PATCHED.clear();
    }
}
