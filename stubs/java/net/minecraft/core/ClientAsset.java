// Stand-in for Minecraft, the game (not its code).
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface ClientAsset {

    Identifier texturePath();

    interface Texture extends ClientAsset {
    }

    /** A texture shipped in a resource pack: {@code ns:cape/x} is {@code assets/ns/textures/cape/x.png}. */
    record ResourceTexture(Identifier id) implements Texture {

        @Override
        public Identifier texturePath() {
            return Identifier.fromNamespaceAndPath(id.namespace(), "textures/" + id.path() + ".png");
        }
    }
}
