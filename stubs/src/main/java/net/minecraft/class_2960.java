// Stand-in for the game: an identifier, "namespace:path".
package net.minecraft;

public record class_2960(String namespace, String path) {

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** An identifier in the game's own namespace. */
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    /** "namespace:path", or a bare path in the game's own namespace. */
    public static class_2960 parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
