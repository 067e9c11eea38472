// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** 登録イベントでレジストリに項目を入れる登録簿 */
public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(Map<ResourceLocation, T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modid, name), supplier);
        entries.add(entry);
        return entry;
    }

    /** バスの登録イベントを待つ */
    public void register(IEventBus bus) {
        bus.register(this);
    }

    /** 各項目を作り、modid:名前としてレジストリに入れる */
    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        // Adds every entry on any RegisterEvent, unlike Forge, which adds them only on the event
        // for its own registry.
        for (RegistryObject<? extends T> entry : entries) {
            registry.put(entry.id, entry.create());
        }
    }
}
