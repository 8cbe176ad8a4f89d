package net.minecraft;

/** Stand-in for the game's text widget: as wide as its text. */
public class class_7842 extends class_339 {
    public class_7842(class_2561 message, class_327 textRenderer) {
        super(0, 0, textRenderer.method_1727(message.method_10851()), message);
    }
}
