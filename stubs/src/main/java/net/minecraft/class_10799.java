// Stand-in for the game: its render pipelines. The stand-in renders nothing, so a pipeline needs no
// registering beyond being handed back.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {

    /** The part that pipelines drawing lines start from. */
    public static final RenderPipeline.Snippet field_56859 = new RenderPipeline.Snippet();

    public static RenderPipeline method_67887(RenderPipeline pipeline) {
        return pipeline;
    }
}
