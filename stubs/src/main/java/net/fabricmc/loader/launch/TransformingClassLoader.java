// Stand-in for the loader: loads game and mod classes itself, passing their bytes through Mixin.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingClassLoader extends ClassLoader {
    /** Left to the parent: the platform, Mixin, ASM, libraries and what the mod shares with the launcher. */
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "net.fabricmc.loader.", "net.fabricmc.api.",
            "com.google.", "org.slf4j.", "org.joml."};

    static ClassLoader current;
    private final IMixinTransformer transformer;

    TransformingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super(parent);
        this.transformer = transformer;
        current = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = parentFirst(name) ? null : readClass(name);
                if (bytes == null) return super.loadClass(name, resolve);
                bytes = transformer.transformClassBytes(name, name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    private static boolean parentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    /** The untransformed bytes of a class on the class path, or null. */
    static byte[] readClass(String name) {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = TransformingClassLoader.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
