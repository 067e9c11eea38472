// Stand-in for Forge.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.eventbus.api.Event;

/** チャンクのイベント */
public class ChunkEvent extends Event {

    /** チャンクがロードされた */
    public static class Load extends ChunkEvent {
        private final Level level;
        private final LevelChunk chunk;

        public Load(Level level, LevelChunk chunk) {
            this.level = level;
            this.chunk = chunk;
        }

        public Level getLevel() {
            return level;
        }

        public LevelChunk getChunk() {
            return chunk;
        }
    }
}
