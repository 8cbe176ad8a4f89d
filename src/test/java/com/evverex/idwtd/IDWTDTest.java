/*
 * Drives the IDWTD mod through Main: load runs its initialiser once, then each test sends text
 * commands and checks the printed chat, drawing and disconnect lines and the config file.
 * Settings, bindings and the client are static and shared, so reset restores the defaults, a fresh
 * player and world, and no config file before each test.
 */
package com.evverex.idwtd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in start, which loads it from fabric.mod.json as the host does. */
class IDWTDTest {
    /**
     * Runs once per class, since bindings and listeners go into static lists and the first test
     * expects exactly two bindings.
     */
    @BeforeAll
    static void loadMod() throws Exception {
        Main.load();
    }

    @BeforeEach
    void reset() throws Exception {
        IDWTD.enabled = true;
        IDWTD.healthThreshold = 5.0f;
        IDWTD.disconnectDelay = 1;
        // join gives a new player at 20 health in a new world with no screen, undoing the previous
        // test's disconnect or open screen.
        Main.join();
        run("tick");
        // Deleted last, so a test only sees a config file its own steps wrote.
        Files.deleteIfExists(IDWTD.CONFIG_PATH);
    }

    /** Runs the start's commands and returns what they printed. */
    private static String run(String... commands) {
        // The finally puts System.out back even if a command throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) {
                Main.command(command);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static String config() throws Exception {
        return Files.readString(IDWTD.CONFIG_PATH);
    }

    @Test
    void loadRegistersBothKeyBindings() {
        // 72 and 74 are the character codes of H and J.
        assertEquals(List.of("key.idwtd.toggle 72 category.idwtd", "key.idwtd.config 74 category.idwtd"),
                class_304.REGISTERED.stream().map(key -> key.translationKey + " " + key.code + " " + key.category).toList());
    }

    @Test
    void hTogglesAutoLeaveTellsAndSaves() throws Exception {
        // A press is only read by the mod during a tick, hence a tick after each key; the first
        // press disables, the second enables.
        assertTrue(run("key H", "tick").contains("chat: §6[IDWTD] §fAuto Leave §cDisabled\n"));
        assertTrue(config().contains("enabled=false"));
        assertTrue(run("key H", "tick").contains("chat: §6[IDWTD] §fAuto Leave §aEnabled\n"));
    }

    @Test
    void settingsScreenOpensWithJAndSavesEachChange() throws Exception {
        // The title "IDWTD Settings" is 14 visible characters, 84 px, so centred on 427/2 = 213 it
        // starts at 213 - 42 = 171.
        String frame = run("key J", "tick", "frame");
        assertInstanceOf(IDWTD.ConfigScreen.class, class_310.method_1551().field_1755);
        assertTrue(frame.contains("draw 171,20: §6§lIDWTD Settings\n"));
        assertTrue(frame.endsWith(": §aenabled\ndraw 165,90: Leave Health 5.0\ndraw 171,120: Leave delay 1s\n"
                + "draw 195,160: return\ndraw 150,40: §7Leave when low health\n"
                + "draw 60,210: §7Keybinds: H - Enable/Disable | J - Open Setting GUI\n"));

        // Children count in the order the screen adds them; per the config checks, child 1 turns
        // enabled off, 0.5 on child 2 gives threshold 10.0 and 0.39 on child 3 gives delay 3.
        assertTrue(run("click 1", "slide 2 0.5", "slide 3 0.39", "frame").contains(": Leave Health 10.0\n"));
        assertTrue(config().contains("enabled=false") && config().contains("healthThreshold=10.0")
                && config().contains("disconnectDelay=3"));

        // Child 4 closes the screen.
        run("click 4");
        assertNull(class_310.method_1551().field_1755);
    }

    @Test
    void jOpensNothingWhileAnotherScreenIsOpen() {
        class_437 other = new class_437(class_2561.method_43470("other")) { };
        class_310.method_1551().method_1507(other);
        run("key J", "tick");
        assertSame(other, class_310.method_1551().field_1755);
    }

    @Test
    void lowHealthWarnsThenLeavesAfterTheDelay() {
        IDWTD.disconnectDelay = 0;
        String printed = run("health 4", "tick", "wait 5", "tick");
        assertTrue(printed.startsWith("chat: §6[IDWTD] §cLow Health! §eLeave in 0 second(s)\n"));
        assertTrue(printed.endsWith("disconnected: §cLeaved\n"));
        assertNull(class_310.method_1551().field_1687);
    }

    @Test
    void warningComesOnceADropAndRecoveryCancels() {
        // Health 5 equals the threshold and warns once over two ticks; recovering to 12 resets,
        // and dropping to 4 warns again, so there are exactly two warnings.
        String printed = run("health 5", "tick", "tick", "health 12", "tick", "frame", "health 4", "tick");
        assertEquals(2, printed.split("Low Health!", -1).length - 1);
        assertFalse(printed.contains("Leaving in"));
    }

    @Test
    void nothingHappensWhileDisabledOrOutsideAWorld() {
        IDWTD.enabled = false;
        assertEquals("", run("health 1", "tick"));
        IDWTD.enabled = true;
        class_310.method_1551().field_1687 = null;
        assertEquals("", run("tick"));
    }

    @Test
    void hudShowsStatusThresholdAndHealthRightAligned() {
        // Right-aligned 10 px from the 427 px edge: "[IDWTD] Auto Leave enabled" is 26 characters,
        // 156 px, so x = 427 - 156 - 10 = 261.
        assertEquals("draw 261,10: §6[IDWTD] §fAuto Leave §aenabled\ndraw 321,25: §6Leave Health §f5.0\n"
                + "draw 369,40: §6Now §a20.0\n", run("frame"));
    }

    @Test
    void hudShowsTheCountdownOnlyTheStatusWhileDisabledAndNothingUnderAScreen() {
        // "Leaving in 1s" is 13 characters, 78 px, so x = 339.
        assertTrue(run("health 4", "tick", "frame").endsWith("draw 375,40: §6Now §c4.0\ndraw 339,55: §cLeaving in §f1s\n"));
        IDWTD.enabled = false;
        assertEquals("draw 255,10: §6[IDWTD] §fAuto Leave §cdisabled\n", run("frame"));
        assertFalse(run("key J", "tick", "frame").contains("Auto Leave"));
    }

    @Test
    void settingsAreWrittenWhenMissingAndReadBack() throws Exception {
        IDWTD.loadConfig();
        assertTrue(config().contains("enabled=true") && config().contains("healthThreshold=5.0")
                && config().contains("disconnectDelay=1"));
        Files.writeString(IDWTD.CONFIG_PATH, "enabled=false\nhealthThreshold=7.5\ndisconnectDelay=4\n");
        IDWTD.loadConfig();
        assertFalse(IDWTD.enabled);
        assertEquals(7.5f, IDWTD.healthThreshold);
        assertEquals(4, IDWTD.disconnectDelay);
        // An unparsable value leaves the previous 7.5 in place.
        Files.writeString(IDWTD.CONFIG_PATH, "healthThreshold=x\n");
        IDWTD.loadConfig();
        assertEquals(7.5f, IDWTD.healthThreshold);
    }

    @Test
    void datagenRunsTheEntrypoint() {
        assertEquals("datagen: ran com.evverex.idwtd.IDWTDDataGenerator\n", run("datagen"));
    }
}
