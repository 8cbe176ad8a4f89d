/*
 * Unlike the game's own Main, which parses launch arguments and starts the client, main here
 * ignores its arguments, creates the entrypoints listed in fabric.mod.json and then runs one text
 * command per line of standard input.
 */
package net.minecraft.client.main;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1041;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Stand-in start: does the host's part (the game with Fabric Loader). Loads the mods named in
 * fabric.mod.json, puts a player into a world, then runs the commands read from standard input.
 */
public final class Main {
    private static final class_310 client = new class_310(new class_1041(427, 240));

    public static void main(String[] args) throws Exception {
        load();
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            command(in.nextLine());
        }
    }

    /** Creates each main entrypoint, calls onInitialize, then joins a world. */
    public static void load() throws Exception {
        for (Object mod : entrypoints("main")) {
            ((ModInitializer) mod).onInitialize();
        }
        join();
    }

    /** Puts a player with 20 health into a new world, with no screen open. */
    public static void join() {
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        client.networkHandler = new class_634();
        client.field_1755 = null;
    }

    public static void command(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "health" -> client.field_1724.method_6033(Float.parseFloat(words[1]));
                // A letter's GLFW key code is its upper-case character code.
                case "key" -> class_304.press(Character.toUpperCase(words[1].charAt(0)));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "frame" -> {
                    class_332 context = new class_332();
                    HudRenderCallback.EVENT.invoker().onHudRender(context, 0);
                    if (client.field_1755 != null) {
                        client.field_1755.method_25394(context, 0, 0, 0);
                    }
                }
                case "click" -> client.field_1755.children.get(Integer.parseInt(words[1])).press();
                case "slide" -> client.field_1755.children.get(Integer.parseInt(words[1]))
                        .slide(Double.parseDouble(words[2]));
                case "datagen" -> {
                    for (Object generator : entrypoints("fabric-datagen")) {
                        ((DataGeneratorEntrypoint) generator).onInitializeDataGenerator(new FabricDataGenerator());
                        System.out.println("datagen: ran " + generator.getClass().getName());
                    }
                }
                default -> System.out.println("unknown command: " + line);
            }
        } catch (Exception e) {
            System.out.println("cannot run '" + line + "': " + e);
        }
    }

    /** Creates the classes listed under the key in fabric.mod.json's entrypoints. */
    private static List<Object> entrypoints(String key) throws Exception {
        String json;
        try (InputStream in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<Object> created = new ArrayList<>();
        // Entrypoints come from a regular expression over the raw JSON rather than from Fabric
        // Loader, so only quoted class names inside the key's array are created, each through its
        // no-argument constructor.
        Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        if (list.find()) {
            for (Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1)); name.find(); ) {
                created.add(Class.forName(name.group(1)).getDeclaredConstructor().newInstance());
            }
        }
        return created;
    }
}
