// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** 生き物。レベル内の位置と向きを持つ */
public class LivingEntity {
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private final CompoundTag persistentData = new CompoundTag();

    public LivingEntity(Level level, double x, double y, double z, float yaw, float pitch) {
        place(level, x, y, z, yaw, pitch);
    }

    /** 指定レベルの指定位置に、指定の向きで置く */
    protected void place(Level level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yaw;
    }

    public float m_146909_() {
        return pitch;
    }

    public Level m_9236_() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
