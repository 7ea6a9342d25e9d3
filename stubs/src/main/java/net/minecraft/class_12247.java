// Stand-in for the game: how a render layer is drawn, its pipeline and buffer size; built in place.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_12247 {
    private final RenderPipeline pipeline;
    private int bufferSize;

    private class_12247(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public static class_12247 method_75927(RenderPipeline pipeline) {
        return new class_12247(pipeline);
    }

    public class_12247 method_75929(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public class_12247 method_75938() {
        return this;
    }
}
