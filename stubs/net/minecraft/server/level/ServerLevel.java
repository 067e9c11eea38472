// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

/** サーバー側のレベル */
public class ServerLevel extends Level {
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public boolean m_7232_(int chunkX, int chunkZ) {
        return chunks.containsKey(new ChunkPos(chunkX, chunkZ).m_45588_());
    }

    /** ロード済みのチャンク。ロードされていなければnull（ロードはしない） */
    public LevelChunk m_6522_(int chunkX, int chunkZ, ChunkStatus status, boolean load) {
        // Ignores status and load and returns null for any chunk not loaded through loadChunk,
        // unlike Minecraft, which loads or generates the chunk when load is true.
        return chunks.get(new ChunkPos(chunkX, chunkZ).m_45588_());
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /**
     * Ignores flags and only stores the state, so no neighbours are updated and nothing is sent to
     * clients, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /** チャンクをロードし、ChunkEvent.Loadを送る（スタンドイン専用） */
    public void loadChunk(int chunkX, int chunkZ) {
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        LevelChunk chunk = chunks.computeIfAbsent(pos.m_45588_(), key -> new LevelChunk(pos));
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(this, chunk));
    }
}
