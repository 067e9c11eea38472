// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** 登録イベントの後にレジストリの項目となるもの */
public class RegistryObject<T> {
    final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    /** 項目を作る（登録イベントで呼ばれる） */
    T create() {
        return value = supplier.get();
    }

    /** 項目。登録イベントの前は例外 */
    public T get() {
        // Throws IllegalStateException here, where Forge's get throws NullPointerException.
        if (value == null) throw new IllegalStateException("Not registered yet: " + id);
        return value;
    }
}
