package net.fabricmc.fabric.api.datagen.v1;

/** Stand-in for Fabric API's data generator, handed to each data-generation entrypoint. */
public class FabricDataGenerator {
}
