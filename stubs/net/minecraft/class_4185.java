/*
 * Unlike the game's button builder, the dimensions call here ignores the height, and a built
 * button keeps none.
 */
package net.minecraft;

/** Stand-in for the game's button: a click runs its action. */
public class class_4185 extends class_339 {
    private final class_4241 action;

    private class_4185(class_2561 message, class_4241 action) {
        super(0, 0, 0, message);
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) {
        return new class_7840(new class_4185(message, action));
    }

    @Override
    public void press() {
        action.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_4185 button;

        private class_7840(class_4185 button) {
            this.button = button;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            button.method_48229(x, y);
            button.width = width;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
