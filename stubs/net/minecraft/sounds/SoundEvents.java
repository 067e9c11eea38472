// Stand-in for Minecraft.
package net.minecraft.sounds;

/** サウンドの一覧（名前はフィールド名） */
public class SoundEvents {
    public static final SoundEvent f_184215_ = new SoundEvent("f_184215_");
    public static final SoundEvent f_12288_ = new SoundEvent("f_12288_");
    public static final SoundEvent f_12287_ = new SoundEvent("f_12287_");
}
