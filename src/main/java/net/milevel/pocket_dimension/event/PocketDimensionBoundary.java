/*
 * Keeps a barrier wall and ceiling around the pocket dimension's playable square as its chunks
 * load. onChunkLoad filters to server-side chunks of POCKET_DIMENSION that touch a wall line or
 * the playable area, and enqueues each one, with QUEUED_CHUNKS guarding against duplicates.
 * onServerTick drains up to CHUNKS_PER_TICK entries at the end of each server tick and checks the
 * level and chunk again. It then hands each chunk to generateBoundaryForChunk, which writes every
 * block through placeBarrier. The queue and the set are shared static state, and onServerStopped
 * empties both.
 */
package net.milevel.pocket_dimension.event;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * イベントバスリスナー:
 * FORGEイベントバスのサーバーサイドイベントを購読し、
 * ポケットディメンションのチャンクロード時に境界壁を自動生成する。
 *
 * 【境界壁の設計】
 * 壁はX=-501/500, Z=-501/500の位置、つまり
 * プレイアブルエリア(X/Z: -500〜499)の1ブロック外側に配置する。
 * 壁はY=1から天井（Y=255）までBARRIERを敷き詰め、
 * プレイアブルエリアの上空Y=255にはBARRIERの天井を張る。
 */
@Mod.EventBusSubscriber(modid = "pocket_dimension", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PocketDimensionBoundary {

    /** ポケットディメンションのResourceKey */
    private static final ResourceKey<Level> POCKET_DIMENSION = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("pocket_dimension", "pocket_dimension")
    );

    /** 西側・北側壁のX/Z座標（プレイアブルエリアの1ブロック外側） */
    private static final int MIN_BOUNDARY = -501;
    /** 東側・南側壁のX/Z座標（プレイアブルエリアの1ブロック外側） */
    private static final int MAX_BOUNDARY = 500;

    /** 壁の最下段のY座標 */
    private static final int WALL_MIN_Y = 1;
    /** 天井のY座標（壁の最上段） */
    private static final int CEILING_Y = 255;

    /** チャンクロード後に境界壁生成を待つためのキュー */
    private static final Queue<QueuedChunk> CHUNK_QUEUE = new ArrayDeque<>();
    /** チャンクキューに重複投入を防ぐためのチャンク座標セット */
    private static final Set<Long> QUEUED_CHUNKS = new HashSet<>();

    /** 1ティックあたりの処理チャンク数 */
    private static final int CHUNKS_PER_TICK = 8;

    /**
     * ChunkEvent.Loadイベントのリスナー。
     * ポケットディメンションの境界チャンクがロードされたとき、
     * そのチャンクをキューに追加する。
     */
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Client-side levels are ignored, so every queued entry carries a ServerLevel.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(POCKET_DIMENSION)) return;

        ChunkPos chunkPos = event.getChunk().m_7697_();
        if (!isBoundaryChunk(chunkPos)) return;

        // The long from m_45588_ identifies the chunk by position only; the level is not part of
        // the key, which relies on the dimension filter above. add returns false for a chunk
        // already waiting, so a chunk loaded twice before processing is queued once.
        long chunkKey = chunkPos.m_45588_();
        if (QUEUED_CHUNKS.add(chunkKey)) {
            CHUNK_QUEUE.add(new QueuedChunk(level, chunkPos));
        }
    }

    /**
     * サーバーティックイベントのリスナー。
     * 1ティックあたりCHUNKS_PER_TICK個のチャンクを処理し、
     * 境界壁を生成する。
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Acting only in the END phase gives one batch per server tick rather than two.
        if (event.phase != TickEvent.Phase.END) return;

        for (int i = 0; i < CHUNKS_PER_TICK; i++) {
            QueuedChunk queuedChunk = CHUNK_QUEUE.poll();
            // An empty queue ends this tick's work instead of running the remaining iterations.
            if (queuedChunk == null) return;

            ChunkPos chunkPos = queuedChunk.chunkPos();
            // The key is released as soon as the entry is taken, so a later load event can queue
            // the chunk again; entries skipped below are dropped, not put back.
            QUEUED_CHUNKS.remove(chunkPos.m_45588_());

            ServerLevel level = queuedChunk.level();
            if (!level.m_46472_().equals(POCKET_DIMENSION)) continue;
            // The chunk coordinates must pass m_7232_ before the chunk is fetched; otherwise the
            // entry is discarded.
            if (!level.m_7232_(chunkPos.f_45578_, chunkPos.f_45579_)) continue;

            // Fetched with false as the last argument and cast to LevelChunk; a null result
            // discards the entry.
            LevelChunk chunk = (LevelChunk) level.m_6522_(chunkPos.f_45578_, chunkPos.f_45579_, ChunkStatus.f_62326_, false);
            if (chunk == null) continue;

            generateBoundaryForChunk(level, chunk);
        }
    }

    /**
     * サーバー停止イベントのリスナー。
     * 前のワールドのチャンクを残さないよう、キューを空にする。
     */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        CHUNK_QUEUE.clear();
        QUEUED_CHUNKS.clear();
    }

    /**
     * 指定チャンクが境界壁を含むかを判定する。
     *
     * 以下の場合はtrueを返す:
     * - チャンクが西側境界壁(X=MIN_BOUNDARY)に跨がる
     * - チャンクが東側境界壁(X=MAX_BOUNDARY)に跨がる
     * - チャンクが北側境界壁(Z=MIN_BOUNDARY)に跨がる
     * - チャンクが南側境界壁(Z=MAX_BOUNDARY)に跨がる
     * - 天井用にプレイヤーが通常アクセスするエリア内のチャンク
     */
    private static boolean isBoundaryChunk(ChunkPos chunkPos) {
        // Chunk x = -32 spans blocks -512 to -497 and so holds the west wall at -501; chunk x = 31
        // spans 496 to 511 and holds the east wall at 500. Chunk x = -33 (-528 to -513) holds
        // neither.
        int chunkMinX = chunkPos.m_45604_();
        int chunkMaxX = chunkMinX + 15;
        int chunkMinZ = chunkPos.m_45605_();
        int chunkMaxZ = chunkMinZ + 15;

        // 4本の境界壁のいずれかを含むチャンク
        boolean containsMinXWall = chunkMinX <= MIN_BOUNDARY && chunkMaxX >= MIN_BOUNDARY;
        boolean containsMaxXWall = chunkMinX <= MAX_BOUNDARY && chunkMaxX >= MAX_BOUNDARY;
        boolean containsMinZWall = chunkMinZ <= MIN_BOUNDARY && chunkMaxZ >= MIN_BOUNDARY;
        boolean containsMaxZWall = chunkMinZ <= MAX_BOUNDARY && chunkMaxZ >= MAX_BOUNDARY;

        if (containsMinXWall || containsMaxXWall || containsMinZWall || containsMaxZWall) {
            return true;
        }

        // 天井:プレイヤーが通常アクセスするエリア(X/Z: -500〜499の範囲内)のチャンク
        boolean withinPlayableArea = chunkMinX <= 499 && chunkMaxX >= -500
                && chunkMinZ <= 499 && chunkMaxZ >= -500;
        // Every chunk from -32 to 31 on both axes overlaps -500..499, so together with the wall
        // tests the accepted chunks are exactly those with chunk x and z in -32..31, 4096 in all.
        return withinPlayableArea;
    }

    /**
     * 指定チャンクに境界壁のBARRIERブロックを設置する。
     *
     * 設置順序:
     * 1. 西壁(X=MIN_BOUNDARY)を配置
     * 2. 東壁(X=MAX_BOUNDARY)を配置
     * 3. 北壁(Z=MIN_BOUNDARY)を配置
     * 4. 南壁(Z=MAX_BOUNDARY)を配置
     * 5. 天井(Y=CEILING_Y)を配置（プレイアブルエリア内のみ）
     *
     * setBlockのフラグ2: クライアントへ通知し、隣接ブロックの更新は行わない
     */
    private static void generateBoundaryForChunk(ServerLevel level, LevelChunk chunk) {
        // Each wall branch fills its wall line across the chunk's whole 16-block span from Y 1 to
        // 255, so 255 layers × 16 = 4080 placeBarrier calls per wall, including blocks past the
        // corners; for example, the west wall in chunk z = -32 also covers z -512 to -502. A
        // corner chunk such as (-32, -32) runs two wall branches plus the ceiling.
        int chunkMinX = chunk.m_7697_().m_45604_();
        int chunkMaxX = chunkMinX + 15;
        int chunkMinZ = chunk.m_7697_().m_45605_();
        int chunkMaxZ = chunkMinZ + 15;

        // --- 西壁(X=MIN_BOUNDARY)の配置 ---
        if (chunkMinX <= MIN_BOUNDARY && chunkMaxX >= MIN_BOUNDARY) {
            for (int z = chunkMinZ; z <= chunkMaxZ; z++) {
                for (int y = WALL_MIN_Y; y <= CEILING_Y; y++) {
                    placeBarrier(level, MIN_BOUNDARY, y, z);
                }
            }
        }

        // --- 東壁(X=MAX_BOUNDARY)の配置 ---
        if (chunkMinX <= MAX_BOUNDARY && chunkMaxX >= MAX_BOUNDARY) {
            for (int z = chunkMinZ; z <= chunkMaxZ; z++) {
                for (int y = WALL_MIN_Y; y <= CEILING_Y; y++) {
                    placeBarrier(level, MAX_BOUNDARY, y, z);
                }
            }
        }

        // --- 北壁(Z=MIN_BOUNDARY)の配置 ---
        if (chunkMinZ <= MIN_BOUNDARY && chunkMaxZ >= MIN_BOUNDARY) {
            for (int x = chunkMinX; x <= chunkMaxX; x++) {
                for (int y = WALL_MIN_Y; y <= CEILING_Y; y++) {
                    placeBarrier(level, x, y, MIN_BOUNDARY);
                }
            }
        }

        // --- 南壁(Z=MAX_BOUNDARY)の配置 ---
        if (chunkMinZ <= MAX_BOUNDARY && chunkMaxZ >= MAX_BOUNDARY) {
            for (int x = chunkMinX; x <= chunkMaxX; x++) {
                for (int y = WALL_MIN_Y; y <= CEILING_Y; y++) {
                    placeBarrier(level, x, y, MAX_BOUNDARY);
                }
            }
        }

        // --- 天井(Y=CEILING_Y)の配置 ---
        // プレイアブルエリア(X/Z: -500〜499)内のチャンクのみ
        if (chunkMinX <= 499 && chunkMaxX >= -500 && chunkMinZ <= 499 && chunkMaxZ >= -500) {
            // 天井のX/Z範囲をチャンクとプレイアブルエリアの重複部分に制限
            int ceilingMinX = Math.max(chunkMinX, -500);
            // Clamping keeps the ceiling inside the playable square: for chunk x = -32 the X range
            // is max(-512, -500) to min(-497, 499), that is -500..-497, four columns.
            int ceilingMaxX = Math.min(chunkMaxX, 499);
            int ceilingMinZ = Math.max(chunkMinZ, -500);
            int ceilingMaxZ = Math.min(chunkMaxZ, 499);

            for (int x = ceilingMinX; x <= ceilingMaxX; x++) {
                for (int z = ceilingMinZ; z <= ceilingMaxZ; z++) {
                    placeBarrier(level, x, CEILING_Y, z);
                }
            }
        }
    }

    /**
     * 指定座標にBARRIERブロックを設置する(setBlockのフラグ2で隣接ブロックの更新なし)。
     * すでにBARRIERの場合は無視する。
     */
    private static void placeBarrier(ServerLevel level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        // Reading the current state first skips the write when the block already matches, so a
        // chunk processed again after another load does not repeat its writes.
        if (!level.m_8055_(pos).m_60713_(Blocks.f_50375_)) {
            level.m_7731_(pos, Blocks.f_50375_.m_49966_(), 2);
        }
    }

    /** チャンクキューに格納するレコード(ServerLevelとChunkPosをペアで扱う) */
    private record QueuedChunk(ServerLevel level, ChunkPos chunkPos) {}
}
