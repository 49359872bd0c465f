package net.tellator.gabrielecore.network;

import net.tellator.gabrielecore.GCInt;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Helpers for the networking API of the legacy namespace.
 */
@Deprecated
public interface CustomPayload extends CustomPacketPayload {

	/** Creates a payload type under the legacy namespace; new code uses {@link net.lorviro.core.SXInt#makeId}. */
	static <T extends CustomPacketPayload> Type<T> createType(String name) {
		// Types built here live under gabrielecore, so they never equal a same-named type built
		// with SXInt.
		return new Type<>(GCInt.makeId(name));
	}
}
