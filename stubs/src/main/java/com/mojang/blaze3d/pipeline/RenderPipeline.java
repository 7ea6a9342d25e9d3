// Stand-in for the game's graphics layer: a render pipeline and its builder. The stand-in renders nothing.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.DepthTestFunction;

public final class RenderPipeline {
    private final String location;
    private final DepthTestFunction depthTest;
    private final boolean depthWrite;
    private final boolean cull;

    private RenderPipeline(Builder builder) {
        this.location = builder.location;
        this.depthTest = builder.depthTest;
        this.depthWrite = builder.depthWrite;
        this.cull = builder.cull;
    }

    /**
     * Ignores the snippets and starts an empty builder, unlike the game, whose builder starts from
     * the settings the snippets carry.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public static final class Snippet {
    }

    public static final class Builder {
        private String location;
        private DepthTestFunction depthTest;
        private boolean depthWrite = true;
        private boolean cull = true;

        public Builder withLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder withDepthTestFunction(DepthTestFunction depthTest) {
            this.depthTest = depthTest;
            return this;
        }

        public Builder withDepthWrite(boolean depthWrite) {
            this.depthWrite = depthWrite;
            return this;
        }

        public Builder withCull(boolean cull) {
            this.cull = cull;
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(this);
        }
    }
}
