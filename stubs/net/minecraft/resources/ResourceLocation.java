// Stand-in for Minecraft.
package net.minecraft.resources;

/** 名前空間とパスからなるID */
public record ResourceLocation(String namespace, String path) {

    /** "名前空間:パス"から作る。コロンがなければ名前空間はminecraft */
    public ResourceLocation(String id) {
        // Unlike Minecraft, this accepts invalid characters instead of throwing on them.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
