// Stand-in for the Fabric loader's ModInitializer (main entrypoint).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
