package net.minecraft;

/** Stand-in for the game's client world: the player is in a world while the client holds one. */
public class class_638 {
}
