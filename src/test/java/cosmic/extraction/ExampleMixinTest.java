/*
 * Reads the mod's two JSON descriptors from the classpath. It checks that the mixin config is
 * listed, names the mixin package and includes ExampleMixin, and that MinecraftServer declares
 * method_3735 with no parameters and a void return.
 */
package cosmic.extraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ExampleMixinTest {

    /**
     * A missing resource makes getResourceAsStream return null, so the reader throws and the test
     * errors instead of failing an assertion.
     */
    private static JsonObject resource(String name) {
        return JsonParser.parseReader(new InputStreamReader(
                ExampleMixinTest.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    void exampleMixinIsListedAndItsTargetMethodExists() throws Exception {
        assertTrue(resource("fabric.mod.json").getAsJsonArray("mixins").toString().contains("\"cosmic-extraction.mixins.json\""));
        JsonObject config = resource("cosmic-extraction.mixins.json");
        assertEquals("cosmic.extraction.mixin", config.get("package").getAsString());
        assertTrue(config.getAsJsonArray("mixins").toString().contains("\"ExampleMixin\""));
        assertEquals(void.class, MinecraftServer.class.getDeclaredMethod("method_3735").getReturnType());
    }
}
