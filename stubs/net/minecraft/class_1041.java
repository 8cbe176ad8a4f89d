package net.minecraft;

/** Stand-in for the game's window: its accessors give the scaled width and height. */
public record class_1041(int method_4486, int method_4502) {
}
