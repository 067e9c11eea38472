/*
 * Registers the mod's items through a DeferredRegister under the pocket_dimension namespace; the
 * entries are created only after register(eventBus) attaches ITEMS to a bus.
 */
package net.milevel.pocket_dimension.item;

import net.milevel.pocket_dimension.item.custom.DimensionalSackItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "pocket_dimension");
    /**
     * Registered as a supplier, so the DimensionalSackItem is built by the registry, not when this
     * class loads.
     */
    public static final RegistryObject<Item> DIMENSIONAL_SACK = ITEMS.register("dimensional_sack",
            () -> new DimensionalSackItem(new Item.Properties().m_41487_(1)));


    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
