package net.minecraft;

/** Stand-in for the game's text renderer: 6 pixels a character, colour codes not counted. */
public class class_327 {
    public int method_1727(String text) {
        return 6 * text.replaceAll("§.", "").length();
    }
}
