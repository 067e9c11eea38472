/*
 * Mod entry point: constructing it passes the loading context's mod event bus to ModItems so that
 * the items get registered.
 */
package net.milevel.pocket_dimension;

import net.milevel.pocket_dimension.item.ModItems;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** modのエントリーポイント */
@Mod("pocket_dimension")
public class PocketDimension {

    public PocketDimension() {
        // アイテムをmodのイベントバスに登録
        ModItems.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
