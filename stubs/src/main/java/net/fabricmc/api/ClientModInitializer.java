// Stand-in for the loader: the "client" entrypoint of a mod.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
