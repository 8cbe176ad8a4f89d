package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

/** Stand-in for Fabric API's HUD callback, called on every frame. */
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners ->
            (context, tickDelta) -> listeners.forEach(listener -> listener.onHudRender(context, tickDelta)));

    void onHudRender(class_332 context, float tickDelta);
}
