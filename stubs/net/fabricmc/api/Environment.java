// Stand-in for Fabric Loader's annotation that marks a class for one environment; not the loader's code.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
