package net.minecraft;

/** Stand-in for the game's slider: a move stores the position, applies it, then relabels. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void slide(double value) {
        field_22753 = value;
        method_25344();
        method_25346();
    }
}
