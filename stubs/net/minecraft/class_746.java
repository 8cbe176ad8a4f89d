package net.minecraft;

/** Stand-in for the game's client player: health, and chat lines printed as "chat: TEXT". */
public class class_746 {
    private float health = 20.0f;

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = health;
    }

    public void method_43496(class_2561 message) {
        System.out.println("chat: " + message.method_10851());
    }
}
