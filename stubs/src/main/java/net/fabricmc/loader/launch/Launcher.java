// Stand-in for the loader's launcher: reads fabric.mod.json, applies the mixin configs with the real
// Mixin library, creates the game client, calls the "main" and "client" entrypoints, then runs the client.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Path gameDir = Path.of("");
        String username = "Player";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
            if (args[i].equals("--username")) username = args[i + 1];
        }
        new FabricLoader(gameDir.toAbsolutePath());

        JsonObject mod;
        // Only the first fabric.mod.json on the class path is read, so one mod loads, whereas the
        // real loader reads the file of every mod it finds.
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        MixinBootstrap.init();
        for (JsonElement entry : mod.getAsJsonArray("mixins")) {
            if (entry.isJsonPrimitive()) {
                Mixins.addConfiguration(entry.getAsString());
            } else if (!entry.getAsJsonObject().has("environment")
                    || !entry.getAsJsonObject().get("environment").getAsString().equals("server")) {
                Mixins.addConfiguration(entry.getAsJsonObject().get("config").getAsString());
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        ClassLoader loader = new TransformingClassLoader(Launcher.class.getClassLoader(),
                MixinService.factory.createTransformer());
        Thread.currentThread().setContextClassLoader(loader);

        Runnable client = (Runnable) loader.loadClass("net.minecraft.class_310")
                .getConstructor(String.class).newInstance(username);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Entries are taken only as plain class names, and a missing "main" or "client" list
        // throws here; Fabric also takes entries given as objects with a value and adapter, and
        // treats a missing list as empty.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(loader, name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(loader, name)).onInitializeClient();
        }
        client.run();
    }

    private static Object create(ClassLoader loader, JsonElement name) throws Exception {
        return loader.loadClass(name.getAsString()).getConstructor().newInstance();
    }
}
