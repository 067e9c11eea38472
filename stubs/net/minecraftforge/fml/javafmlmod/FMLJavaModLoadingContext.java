// Stand-in for Forge.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

/** 読み込み中のmodの情報 */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** modを読み込み、同じmodidの購読クラスを登録し、登録イベントを送る（スタンドイン専用） */
    public static void loadMod(Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        current = context;
        modClass.getConstructor().newInstance();
        current = null;
        String modId = modClass.getAnnotation(Mod.class).value();
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null && annotation.modid().equals(modId)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modEventBus : MinecraftForge.EVENT_BUS)
                        .register(subscriber);
            }
        }
        // Only one RegisterEvent is posted here, while Forge posts one per registry among other
        // loading events.
        context.modEventBus.post(new RegisterEvent());
    }
}
