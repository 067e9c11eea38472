// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/** ディメンション一つ分のレベル */
public class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    /** 再生されたサウンド（スタンドイン専用） */
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        // Only records the call in playedSounds, so no player hears anything, unlike Minecraft,
        // which plays or broadcasts the sound.
        playedSounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    /** 再生されたサウンドとその場所 */
    public record PlayedSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                              float volume, float pitch) {}
}
