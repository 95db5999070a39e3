// Stand-in for Fabric Loader's main entry point type; not the loader's code.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
