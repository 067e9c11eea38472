// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    /** 完全にロード済み */
    public static final ChunkStatus f_62326_ = new ChunkStatus();
}
