// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    /** 残りティック数。なければ0（スタンドイン専用） */
    public int getCooldown(Item item) {
        // Stored ticks never count down here, unlike Minecraft's cooldowns.
        return cooldowns.getOrDefault(item, 0);
    }
}
