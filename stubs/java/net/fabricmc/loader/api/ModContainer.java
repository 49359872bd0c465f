// Stand-in for Fabric Loader and Fabric API (not their code).
package net.fabricmc.loader.api;

/** A loaded mod, and the metadata of its fabric.mod.json. */
public record ModContainer(Metadata getMetadata) {

    public record Metadata(Version getVersion) {
    }

    /**
     * Fabric Loader's Version is an interface with more to it; this record holds only the friendly
     * string.
     */
    public record Version(String getFriendlyString) {
    }
}
