// Stand-in for Minecraft.
package net.minecraft.world.level.block;

public class Blocks {
    /** 空気（何も置かれていない場所） */
    public static final Block AIR = new Block();
    /** バリアブロック */
    public static final Block f_50375_ = new Block();
}
