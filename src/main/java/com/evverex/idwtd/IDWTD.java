/*
 * Fabric client mod that watches the player's health every tick and, once it stays at or below a
 * set threshold for longer than a set delay, passes a "Leaved" message to method_10747 on the
 * client's connection. The static settings are shared by the tick handler, the HUD overlay and
 * ConfigScreen, and are persisted to a properties file. onInitialize loads that file before
 * registering the H and J keys and the tick and HUD callbacks. Each tick checks the keys first and
 * the health second; the HUD reads the countdown state that the health check leaves behind.
 */
package com.evverex.idwtd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;
import org.lwjgl.glfw.GLFW;

public class IDWTD implements ModInitializer {
    public static final String MOD_ID = "idwtd";
    /**
     * Resolved relative to the working directory; saveConfig creates the config folder if it is
     * absent.
     */
    public static final Path CONFIG_PATH = Paths.get("config", "idwtd.properties");

    /**
     * These defaults hold until loadConfig reads the file, and they are what gets written when no
     * file exists yet; disconnectDelay is in whole seconds.
     */
    public static boolean enabled = true;
    public static float healthThreshold = 5.0f;
    public static int disconnectDelay = 1;

    private static class_304 toggleKey;
    private static class_304 configKey;

    /**
     * Zero means no countdown is running; any other value is the millisecond time at which the
     * current low-health spell was first seen.
     */
    private static long lastWarningTime = 0;
    /**
     * Set while health stays at or under the threshold; only the HUD reads it, to decide whether
     * to show the countdown.
     */
    private static boolean shouldDisconnect = false;

    @Override
    public void onInitialize() {

        // Runs first so the handlers start from the saved settings, and so a missing file is
        // created with the defaults.
        loadConfig();

        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.idwtd.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.idwtd"
        ));

        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.idwtd.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.idwtd"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The toggle is saved even when there is no player to show the chat notice to.
            if (toggleKey.method_1436()) {
                enabled = !enabled;
                if (client.field_1724 != null) {
                    String status = enabled ? "§aEnabled" : "§cDisabled";
                    client.field_1724.method_43496(class_2561.method_43470("§6[IDWTD] §fAuto Leave " + status));
                }
                saveConfig();
            }

            // The screen opens only while field_1755 is null, so pressing J while another screen
            // is set does nothing.
            if (configKey.method_1436() && client.field_1755 == null) {
                client.method_1507(new ConfigScreen(null));
            }

            // Runs after the key checks, so switching off on this tick resets the countdown on
            // this same tick.
            handleHealthCheck(client);
        });

        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            if (class_310.method_1551().field_1755 == null) {
                renderStatusOverlay(context);
            }
        });
    }

    private void handleHealthCheck(class_310 client) {
        // Resetting here means re-enabling, or getting a world and player back, starts a fresh
        // countdown instead of leaving at once.
        if (!enabled || client.field_1687 == null || client.field_1724 == null) {
            lastWarningTime = 0;
            return;
        }

        float currentHealth = client.field_1724.method_6032();

        if (currentHealth <= healthThreshold) {
            // First tick below the threshold starts the countdown
            if (lastWarningTime == 0) {
                client.field_1724.method_43496(class_2561.method_43470("§6[IDWTD] §cLow Health! §eLeave in " +
                                disconnectDelay + " second(s)"));
                lastWarningTime = System.currentTimeMillis();
            }
            shouldDisconnect = true;

            // Example: a delay of 1 gives 1000 ms, so the leave fires on the first tick more than
            // 1000 ms after the warning. With a delay of 0 it fires on the next tick on which the
            // clock has moved.
            if (System.currentTimeMillis() - lastWarningTime > disconnectDelay * 1000L) {
                // Both flags are cleared before the call; if the session goes on and health is
                // still low, the next tick warns again and starts a new countdown.
                shouldDisconnect = false;
                lastWarningTime = 0;
                if (client.method_1562() != null) {
                    client.method_1562().method_48296().method_10747(
                            class_2561.method_43470("§cLeaved")
                    );
                }
            }
        } else {
            // Health back above the threshold cancels any countdown.
            shouldDisconnect = false;
            lastWarningTime = 0;
        }
    }

    private void renderStatusOverlay(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;

        // Each line is right-aligned at width minus text width minus a 10-pixel margin, on rows at
        // y 10, 25, 40 and 55.
        int screenWidth = client.method_22683().method_4486();

        String status = "§6[IDWTD] §fAuto Leave " + (enabled ? "§aenabled" : "§cdisabled");
        context.method_25303(client.field_1772, status, screenWidth - client.field_1772.method_1727(status) - 10, 10, 0xFFFFFF);

        if (enabled) {
            String threshold = "§6Leave Health §f" + String.format("%.1f", healthThreshold);
            context.method_25303(client.field_1772, threshold, screenWidth - client.field_1772.method_1727(threshold) - 10, 25, 0xFFFFFF);

            float currentHealth = client.field_1724.method_6032();
            String healthColor = currentHealth <= healthThreshold ? "§c" : "§a";
            String healthInfo = "§6Now " + healthColor + String.format("%.1f", currentHealth);
            context.method_25303(client.field_1772, healthInfo, screenWidth - client.field_1772.method_1727(healthInfo) - 10, 40, 0xFFFFFF);
            if (shouldDisconnect) {
                // Whole seconds left, truncated: a delay of 3 with 1500 ms elapsed gives 3 - 1 =
                // 2. At zero or below the line is hidden.
                int countdown = disconnectDelay - (int)((System.currentTimeMillis() - lastWarningTime) / 1000);
                if (countdown > 0) {
                    String countdownText = "§cLeaving in §f" + countdown + "s";
                    context.method_25303(client.field_1772, countdownText, screenWidth - client.field_1772.method_1727(countdownText) - 10, 55, 0xFFFFFF);
                }
            }
        }
    }

    public static void loadConfig() {
        // On the first run the defaults are written out instead of read.
        if (!Files.exists(CONFIG_PATH)) {
            saveConfig();
            return;
        }

        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(CONFIG_PATH)) {
            props.load(in);
            // Missing keys fall back to the field defaults. A malformed number stops the parsing,
            // so keys parsed before it keep their new values and the later ones keep their current
            // values.
            enabled = Boolean.parseBoolean(props.getProperty("enabled", "true"));
            healthThreshold = Float.parseFloat(props.getProperty("healthThreshold", "5.0"));
            disconnectDelay = Integer.parseInt(props.getProperty("disconnectDelay", "1"));
        } catch (IOException | NumberFormatException e) {
            System.err.println("Failed to load IDWTD config: " + e.getMessage());
        }
    }

    public static void saveConfig() {
        Properties props = new Properties();
        props.setProperty("enabled", String.valueOf(enabled));
        props.setProperty("healthThreshold", String.valueOf(healthThreshold));
        props.setProperty("disconnectDelay", String.valueOf(disconnectDelay));

        try {
            // The folder is created first so a fresh install does not make newOutputStream fail;
            // each save overwrites the whole file.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (OutputStream out = Files.newOutputStream(CONFIG_PATH)) {
                props.store(out, "IDWTD Configuration");
            }
        } catch (IOException e) {
            System.err.println("Failed to save IDWTD config: " + e.getMessage());
        }
    }

    /**
     * Settings screen in which every control writes its field and saves at once, so there is no
     * confirm step and the changes persist however the screen is left.
     */
    public static class ConfigScreen extends class_437 {
        private final class_437 parent;

        /**
         * The return button goes back to parent; the J key handler passes null.
         */
        protected ConfigScreen(class_437 parent) {
            super(class_2561.method_43470("IDWTD Settings"));
            this.parent = parent;
        }

        @Override
        protected void method_25426() {
            super.method_25426();

            class_2561 titleText = class_2561.method_43470("§6§lIDWTD Settings");
            class_7842 titleWidget = new class_7842(titleText, this.field_22793);
            // Centred horizontally at y 20.
            titleWidget.method_48229(this.field_22789 / 2 - titleWidget.method_25368() / 2, 20);
            this.method_37063(titleWidget);

            class_4185 toggleButton = class_4185.method_46430(
                    class_2561.method_43470(enabled ? "§aenabled" : "§cdisabled"),
                    button -> {
                        enabled = !enabled;
                        button.method_25355(class_2561.method_43470(enabled ? "§aenabled" : "§cdisabled"));
                        saveConfig();
                    }
            ).method_46434(this.field_22789 / 2 - 100, 60, 200, 20).method_46431();

            this.method_37063(toggleButton);

            // Slider position 0..1 maps to a threshold of 0..20 health
            class_357 healthSlider = new class_357(
                    this.field_22789 / 2 - 100, 90, 200, 20,
                    class_2561.method_43470("Leave Health " + String.format("%.1f", healthThreshold)),
                    healthThreshold / 20.0f
            ) {
                @Override
                protected void method_25346() {
                    // The label reads the shared field, so it shows whatever method_25344 last
                    // stored.
                    this.method_25355(class_2561.method_43470("Leave Health " + String.format("%.1f", healthThreshold)));
                }

                @Override
                protected void method_25344() {
                    // Example: position 0.25 gives 5.0; the full float is stored, and labels show
                    // one decimal.
                    healthThreshold = (float)(this.field_22753 * 20.0);
                    saveConfig();
                }
            };
            this.method_37063(healthSlider);

            // Slider position 0..1 maps to a delay of 0..10 seconds
            class_357 delaySlider = new class_357(
                    this.field_22789 / 2 - 100, 120, 200, 20,
                    class_2561.method_43470("Leave delay " + disconnectDelay + "s"),
                    disconnectDelay / 10.0f
            ) {
                @Override
                protected void method_25346() {
                    // The label shows the stored whole seconds, not the raw slider position.
                    this.method_25355(class_2561.method_43470("Leave delay " + disconnectDelay + "s"));
                }

                @Override
                protected void method_25344() {
                    // The cast truncates: 0.55 gives 5, anything under 0.1 gives 0, and only 1.0
                    // reaches 10.
                    disconnectDelay = (int)(this.field_22753 * 10.0);
                    saveConfig();
                }
            };
            this.method_37063(delaySlider);

            class_4185 backButton = class_4185.method_46430(
                    class_2561.method_43470("return"),
                    button -> this.field_22787.method_1507(parent)
            ).method_46434(this.field_22789 / 2 - 100, 160, 200, 20).method_46431();

            this.method_37063(backButton);
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // This resolves to the private empty method below, so no background is drawn before
            // the widgets.
            this.renderBackground(context);
            super.method_25394(context, mouseX, mouseY, delta);

            context.method_27534(this.field_22793,
                    class_2561.method_43470("§7Leave when low health"),
                    this.field_22789 / 2, 40, 0xFFFFFF);

            // Drawn 30 pixels above the bottom edge in a dimmer colour.
            context.method_27534(this.field_22793,
                    class_2561.method_43470("§7Keybinds: H - Enable/Disable | J - Open Setting GUI"),
                    this.field_22789 / 2, this.field_22790 - 30, 0xAAAAAA);
        }

        // Intentionally draws nothing
        private void renderBackground(class_332 context) {
        }
    }
}
