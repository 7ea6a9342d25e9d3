// Stand-in for the game: its render pipelines.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

public final class class_10799 {
    private static final List<RenderPipeline> PIPELINES = new ArrayList<>();

    /** The part that pipelines drawing lines start from. */
    public static final RenderPipeline.Snippet field_56859 = new RenderPipeline.Snippet();

    public static RenderPipeline method_67887(RenderPipeline pipeline) {
        PIPELINES.add(pipeline);
        return pipeline;
    }
}
