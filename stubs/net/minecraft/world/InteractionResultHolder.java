// Stand-in for Minecraft.
package net.minecraft.world;

/** 使用の結果と、それが持つ値 */
public record InteractionResultHolder<T>(boolean consumes, T object) {

    /** 使用を消費し、値を持つ結果 */
    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>(true, object);
    }
}
