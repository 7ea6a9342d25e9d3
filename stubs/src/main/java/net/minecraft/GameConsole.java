// Stand-in for the game: carries out one player action or server event per line of standard input,
// as the game would, and prints what the game would show.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

final class GameConsole {
    private final class_310 client;
    private final PacketSender sender = new PacketSender() {
    };
    private long soundSeed;

    GameConsole(class_310 client) {
        this.client = client;
    }

    void run() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            for (String read; (read = in.readLine()) != null; ) {
                String line = read.strip();
                if (line.equals("quit")) break;
                if (line.isEmpty()) continue;
                try {
                    if (!execute(line)) System.out.println("Unknown line: " + line);
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    System.out.println("Bad line: " + line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Carries out one line; false if it is not one of the lines the client takes. */
    private boolean execute(String line) {
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).strip();
        switch (words[0]) {
            case "join" -> join(class_2960.parse(words[1]));
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(client);
                }
            }
            case "key" -> class_304.onKeyPressed(Character.toUpperCase(words[1].charAt(0)));
            case "esc" -> {
                if (client.field_1755 != null) client.field_1755.method_25419();
            }
            case "click" -> {
                for (class_364 child : children()) {
                    if (child instanceof class_4185 button && button.getMessage().getString().contains(rest)) {
                        button.click();
                        return true;
                    }
                }
                System.out.println("No button \"" + rest + "\" on the screen");
            }
            case "slide" -> {
                String label = rest.substring(0, rest.lastIndexOf(' '));
                double value = Double.parseDouble(words[words.length - 1]);
                for (class_364 child : children()) {
                    if (child instanceof class_357 slider && slider.getMessage().getString().contains(label)) {
                        slider.slide(value);
                        return true;
                    }
                }
                System.out.println("No slider \"" + label + "\" on the screen");
            }
            case "render" -> {
                class_332 context = new class_332();
                if (client.field_1687 != null) client.worldRenderer.method_22710();
                // HUD elements are drawn even with no world loaded, whereas the game draws its HUD
                // only while a world is loaded.
                for (HudElement element : HudElementRegistry.elements()) element.render(context, new class_9779());
                if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0f);
            }
            default -> {
                if (!List.of("dimension", "leave", "tp", "block", "use", "entity", "chat", "actionbar", "sound", "tab",
                        "sidebar").contains(words[0])) {
                    return false;
                }
                if (client.field_1724 == null) {
                    System.out.println("Not connected: join a world first");
                } else {
                    executeConnected(words, rest);
                }
            }
        }
        return true;
    }

    /** Lines that need a world and a player. */
    private void executeConnected(String[] words, String rest) {
        class_638 world = client.field_1687;
        class_746 player = client.field_1724;
        switch (words[0]) {
            // The player object is kept across the change, whereas the game builds a new player
            // entity when it moves the player to another dimension.
            case "dimension" -> client.field_1687 = new class_638(class_2960.parse(words[1]));
            case "leave" -> {
                for (ClientPlayConnectionEvents.Disconnect listener : ClientPlayConnectionEvents.DISCONNECT.listeners()) {
                    listener.onPlayDisconnect(client.networkHandler, client);
                }
                client.field_1687 = null;
                client.field_1724 = null;
                client.networkHandler = null;
            }
            case "tp" -> player.moveTo(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    words.length > 5 ? Float.parseFloat(words[4]) : player.yaw,
                    words.length > 5 ? Float.parseFloat(words[5]) : player.pitch);
            case "block" -> {
                class_2960 id = class_2960.parse(words[4]);
                // A block id not yet in the registry is registered on the spot, as a chest type
                // when the id's method_12832 text ends in "chest"; the game's block registry is
                // frozen once the game has started and gains no new ids while playing.
                world.setBlockState(pos(words, 1), new class_2680(class_7923.field_41175.getOrRegister(id,
                        () -> id.method_12832().endsWith("chest") ? new class_2281() : new class_2248())));
            }
            case "use" -> client.interactionManager.method_2896(player, class_1268.MAIN_HAND, new class_3965(pos(words, 1)));
            case "entity" -> {
                String[] parts = rest.split(" +", 5);
                class_2561 name = parts.length > 4 ? class_2561.method_43470(parts[4]) : null;
                double x = Double.parseDouble(parts[1]), y = Double.parseDouble(parts[2]), z = Double.parseDouble(parts[3]);
                world.addEntity(parts[0].equals("text_display") ? new class_8113.class_8123(name, x, y, z)
                        : new class_1297(new class_1299(class_2960.parse(parts[0])), java.util.UUID.randomUUID(), name, x, y, z));
            }
            case "chat", "actionbar" -> {
                class_2561 message = class_2561.method_43470(rest);
                boolean overlay = words[0].equals("actionbar");
                player.method_7353(message, overlay);
                for (ClientReceiveMessageEvents.Game listener : ClientReceiveMessageEvents.GAME.listeners()) {
                    listener.onReceiveGameMessage(message, overlay);
                }
            }
            case "sound" -> world.method_8465(null, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), new class_6880<>(class_3414.method_47908(class_2960.parse(words[1]))),
                    class_3419.MASTER, Float.parseFloat(words[5]), Float.parseFloat(words[6]), soundSeed++);
            case "tab" -> {
                List<class_640> players = client.networkHandler.players;
                if (words[1].equals("add")) players.add(new class_640(GameProfile.offline(words[2])));
                else if (words[1].equals("remove")) players.removeIf(entry -> entry.method_2966().name().equals(words[2]));
                else throw new IndexOutOfBoundsException();
            }
            case "sidebar" -> world.method_8428().display(class_8646.field_45157,
                    rest.isEmpty() ? null : List.of(new class_9011(rest, class_2561.method_43470(rest))));
            default -> throw new IllegalStateException(words[0]);
        }
    }

    private void join(class_2960 dimension) {
        client.networkHandler = new class_634();
        client.field_1724 = new class_746(GameProfile.offline(client.username));
        client.networkHandler.players.add(new class_640(client.field_1724.getProfile()));
        client.field_1687 = new class_638(dimension);
        for (ClientPlayConnectionEvents.Join listener : ClientPlayConnectionEvents.JOIN.listeners()) {
            listener.onPlayReady(client.networkHandler, sender, client);
        }
    }

    private static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private List<? extends class_364> children() {
        return client.field_1755 == null ? List.of() : client.field_1755.method_25396();
    }
}
