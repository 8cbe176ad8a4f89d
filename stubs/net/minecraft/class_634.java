package net.minecraft;

/** Stand-in for the game's client network handler: holds the connection to the server. */
public class class_634 {
    private final class_2535 connection = new class_2535();

    public class_2535 method_48296() {
        return connection;
    }
}
