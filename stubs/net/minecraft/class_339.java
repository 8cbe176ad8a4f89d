package net.minecraft;

/** Stand-in for the game's widget base: a message drawn centred on the widget's width. */
public abstract class class_339 {
    protected int x;
    protected int y;
    protected int width;
    private class_2561 message;

    protected class_339(int x, int y, int width, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public int method_25368() {
        return width;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y, 0xFFFFFF);
    }

    /** A click and a slider's move, for the stand-in start: only buttons and sliders act on them. */
    public void press() {
    }

    public void slide(double value) {
    }
}
