package net.minecraft;

/** Stand-in for the game's draw context: each text drawn is printed as "draw X,Y: TEXT". */
public class class_332 {
    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.println("draw " + x + "," + y + ": " + text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.method_10851();
        method_25303(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color);
    }
}
