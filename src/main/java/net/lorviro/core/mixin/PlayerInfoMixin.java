/*
 * Mixes into PlayerInfo so that every getSkin result passes through CapeSkins.apply together with
 * the player's id. @Shadow exposes PlayerInfo's own getProfile to read that id.
 */
package net.lorviro.core.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.player.PlayerSkin;
import net.lorviro.core.client.cape.CapeSkins;

/**
 * Passes the skin that the renderer reads for a player through {@link CapeSkins#apply}, so a
 * listed player shows their LorviRo cape.
 */
@Mixin(PlayerInfo.class)
public abstract class PlayerInfoMixin {

    @Shadow
    public abstract GameProfile getProfile();

    /**
     * At RETURN the original skin is already built. cancellable is needed for setReturnValue,
     * which replaces it with whatever apply gives; the cape list test shows apply returns the very
     * same skin for an unlisted player.
     */
    @Inject(method = "getSkin", at = @At("RETURN"), cancellable = true)
    private void saturnxcore$applyCape(CallbackInfoReturnable<PlayerSkin> info) {
        info.setReturnValue(CapeSkins.apply(getProfile().id(), info.getReturnValue()));
    }
}
