// Stand-in for Minecraft.
package net.minecraft.world.level;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        f_45578_ = x;
        f_45579_ = z;
    }

    /** XとZを一つにまとめたキー */
    public long m_45588_() {
        return (f_45578_ & 0xFFFFFFFFL) | ((long) f_45579_ << 32);
    }

    /** チャンク内で最小のブロックX座標 */
    public int m_45604_() {
        return f_45578_ * 16;
    }

    /** チャンク内で最小のブロックZ座標 */
    public int m_45605_() {
        return f_45579_ * 16;
    }
}
