// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * ITEMS is a plain map, unlike Forge's IForgeRegistry.
 */
public class ForgeRegistries {
    /** アイテムのレジストリ（IDごと） */
    public static final Map<ResourceLocation, Item> ITEMS = new HashMap<>();
}
