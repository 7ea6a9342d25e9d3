// Stand-in for the game's graphics layer: depth test functions.
package com.mojang.blaze3d.platform;

public enum DepthTestFunction {
    NO_DEPTH_TEST
}
