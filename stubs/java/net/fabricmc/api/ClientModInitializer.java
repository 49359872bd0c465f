// Stand-in for Fabric Loader and Fabric API (not their code).
package net.fabricmc.api;

public interface ClientModInitializer {

    void onInitializeClient();
}
