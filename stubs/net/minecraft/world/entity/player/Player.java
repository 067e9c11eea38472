// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /**
     * Hands start as null here, while Minecraft fills empty hands with ItemStack.EMPTY.
     */
    private final ItemStack[] hands = new ItemStack[InteractionHand.values().length];
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private InteractionHand usedHand;

    public Player(Level level, double x, double y, double z, float yaw, float pitch) {
        super(level, x, y, z, yaw, pitch);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    /** 手にスタックを持たせる（スタンドイン専用） */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public void m_6672_(InteractionHand hand) {
        usedHand = hand;
    }

    /** 使用中の手。使用していなければnull（スタンドイン専用） */
    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }
}
