package net.minecraft;

/** Stand-in for the game's connection: closing it prints the reason and leaves the world. */
public class class_2535 {
    public void method_10747(class_2561 reason) {
        System.out.println("disconnected: " + reason.method_10851());
        class_310 client = class_310.method_1551();
        client.field_1724 = null;
        client.field_1687 = null;
        client.networkHandler = null;
    }
}
