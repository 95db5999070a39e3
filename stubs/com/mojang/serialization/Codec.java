// Stand-in for DataFixerUpper's codec: the two the mod names; nothing here saves components. Not the library's code.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() { };
    Codec<Integer> INT = new Codec<>() { };
}
