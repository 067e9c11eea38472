/*
 * Tests the mod with a fresh server per test and one sack, looked up after loading the mod once.
 * Each test gets the server's overworld and pocket levels, plus a player at 10.5, 70, -3.5 facing
 * 30/5 with the sack in the off hand. The cases cover registration, starting a use, entering and
 * returning by finishing a use, and the cases where finishing moves nobody. They also cover the
 * barrier walls and ceiling built for loaded boundary chunks over ticks.
 */
package net.milevel.pocket_dimension;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.milevel.pocket_dimension.event.PocketDimensionBoundary;
import net.milevel.pocket_dimension.item.custom.DimensionalSackItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.Level.PlayedSound;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PocketDimensionTest {
    static Item sack;
    MinecraftServer server;
    ServerLevel overworld;
    ServerLevel pocket;
    ServerPlayer player;
    ItemStack stack;

    /**
     * Runs once for the whole class, because the looked-up item and the static Forge bus that
     * loadMod may register listeners on are shared by every test.
     */
    @BeforeAll
    static void loadMod() throws Exception {
        FMLJavaModLoadingContext.loadMod(PocketDimension.class, PocketDimensionBoundary.class);
        sack = ForgeRegistries.ITEMS.get(new ResourceLocation("pocket_dimension:dimensional_sack"));
    }

    @BeforeEach
    void makeServer() throws Exception {
        server = new MinecraftServer();
        overworld = server.m_129880_(key("minecraft:overworld"));
        // The server has this level only if the classpath holds
        // data/pocket_dimension/dimension/pocket_dimension.json, which its constructor turns into
        // a level key.
        pocket = server.m_129880_(key("pocket_dimension:pocket_dimension"));
        player = new ServerPlayer(server, overworld, 10.5, 70, -3.5, 30, 5);
        stack = new ItemStack(sack);
        player.setItemInHand(InteractionHand.OFF_HAND, stack);
    }

    static ResourceKey<Level> key(String id) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id));
    }

    /**
     * The coordinates are double and the angles are float, so an integer argument such as 1 widens
     * before boxing. The lists then compare Double with Double and Float with Float, and a failure
     * shows all six values.
     */
    void assertAt(Level level, double x, double y, double z, float yaw, float pitch) {
        assertEquals(List.of(level.m_46472_(), x, y, z, yaw, pitch), List.of(player.m_9236_().m_46472_(),
                player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_()));
    }

    static boolean barrier(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_50375_);
    }

    @Test
    void loadingTheModRegistersTheSack() {
        assertInstanceOf(DimensionalSackItem.class, sack);
        assertEquals(1, sack.maxStackSize);
    }

    @Test
    void usingTheSackStartsTheUseAndPlaysTwoSoundsAtThePlayer() {
        var result = sack.m_7203_(overworld, player, InteractionHand.OFF_HAND);
        assertTrue(result.consumes());
        assertSame(stack, result.object());
        assertEquals(InteractionHand.OFF_HAND, player.getUsedItemHand());
        assertEquals(UseAnim.BOW, sack.m_6164_(stack));
        assertEquals(80, sack.m_8105_(stack));
        // Both order and every field count: the first sound plays at full volume and the second at
        // 0.175, both at the player's position and tied to the player.
        assertEquals(List.of(
                new PlayedSound(player, 10.5, 70, -3.5, SoundEvents.f_184215_, SoundSource.PLAYERS, 1, 1),
                new PlayedSound(player, 10.5, 70, -3.5, SoundEvents.f_12288_, SoundSource.PLAYERS, 0.175f, 1)),
                overworld.playedSounds);
    }

    @Test
    void finishingOutsideRecordsTheOriginAndEntersAtTheFirstSpot() {
        assertSame(stack, sack.m_5922_(stack, overworld, player));
        CompoundTag origin = player.getPersistentData().m_128469_("PocketDimensionPreviousPosition");
        // 70.0, 30f and 5f are written out because List.of boxes each literal as it stands, and an
        // Integer 70 would not equal the Double read back.
        assertEquals(List.of("minecraft:overworld", 10.5, 70.0, -3.5, 30f, 5f), List.of(origin.m_128461_("Dimension"),
                origin.m_128459_("X"), origin.m_128459_("Y"), origin.m_128459_("Z"),
                origin.m_128457_("Yaw"), origin.m_128457_("Pitch")));
        // The first entry lands at the fixed spot 0.5, 1, 0.5 and keeps the player's yaw and
        // pitch.
        assertAt(pocket, 0.5, 1, 0.5, 30, 5);
        // Only one sound plays, in the pocket level at the arrival point, with no player attached.
        assertEquals(List.of(new PlayedSound(null, 0.5, 1, 0.5, SoundEvents.f_12287_, SoundSource.PLAYERS, 0.175f, 1)),
                pocket.playedSounds);
        assertEquals(100, player.m_36335_().getCooldown(sack));
    }

    @Test
    void finishingInsideReturnsAndTheNextTripLandsAtTheLastPocketPosition() {
        sack.m_5922_(stack, overworld, player);
        player.m_8999_(pocket, 40.5, 1, 12.5, 90, -10);
        sack.m_5922_(stack, pocket, player);
        assertAt(overworld, 10.5, 70, -3.5, 30, 5);
        assertEquals(SoundEvents.f_12287_, overworld.playedSounds.get(0).sound());
        // The origin is removed on return, so the next finish below enters again.
        assertFalse(player.getPersistentData().m_128441_("PocketDimensionPreviousPosition"));
        sack.m_5922_(stack, overworld, player);
        // The second trip lands at the last pocket position, facing included, rather than at 0.5,
        // 1, 0.5.
        assertAt(pocket, 40.5, 1, 12.5, 90, -10);
    }

    @Test
    void insideWithNoUsableOriginThePlayerStays() {
        CompoundTag data = player.getPersistentData();
        // The player is placed inside without a sack trip, so there is no origin to return to.
        player.m_8999_(pocket, 3.5, 1, 4.5, 0, 0);
        sack.m_5922_(stack, pocket, player);
        assertAt(pocket, 3.5, 1, 4.5, 0, 0);
        // Even when the player stays, the last pocket position is still recorded.
        assertEquals(4.5, data.m_128469_("PocketDimensionLastPosition").m_128459_("Z"));

        CompoundTag origin = new CompoundTag();
        // An origin that names a dimension the server lacks acts like no origin: the player stays,
        // the same tag object is left in place, and no cooldown is set.
        origin.m_128359_("Dimension", "pocket_dimension:missing");
        data.m_128365_("PocketDimensionPreviousPosition", origin);
        sack.m_5922_(stack, pocket, player);
        assertAt(pocket, 3.5, 1, 4.5, 0, 0);
        assertSame(origin, data.m_128469_("PocketDimensionPreviousPosition"));
        assertEquals(0, player.m_36335_().getCooldown(sack));
    }

    @Test
    void offTheServerNothingChanges() {
        // First a client-side level, then a plain Player that is not a ServerPlayer: each call
        // returns the stack and leaves both the tags and the position alone.
        assertSame(stack, sack.m_5922_(stack, new Level(key("minecraft:overworld"), true), player));
        Player plain = new Player(overworld, 10.5, 70, -3.5, 30, 5);
        assertSame(stack, sack.m_5922_(stack, overworld, plain));
        assertFalse(player.getPersistentData().m_128441_("PocketDimensionPreviousPosition")
                || plain.getPersistentData().m_128441_("PocketDimensionPreviousPosition"));
        assertAt(overworld, 10.5, 70, -3.5, 30, 5);
    }

    @Test
    void aLoadedBoundaryChunkGetsWallsAndItsPartOfTheCeilingAfterATick() throws Exception {
        // Queues the chunk on a first server, stops that server and builds a new one. The checks
        // below must then hold for the reload on the new pocket level.
        pocket.loadChunk(-32, -32);
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        makeServer();
        pocket.loadChunk(-32, -32);
        server.tick();
        for (int x = -512; x <= -497; x++) {
            for (int z = -512; z <= -497; z++) {
                for (int y = 0; y <= 256; y++) {
                    boolean wall = y >= 1 && y <= 255 && (x == -501 || z == -501);
                    // For example, (-501, 100, -505) is wall and (-499, 255, -499) is ceiling,
                    // while (-505, 255, -505) and (-501, 0, -499) are neither.
                    boolean ceiling = y == 255 && x >= -500 && z >= -500;
                    assertEquals(wall || ceiling, barrier(pocket, x, y, z), x + ", " + y + ", " + z);
                }
            }
        }
    }

    @Test
    void onlyPocketBoundaryChunksAreQueuedOnceAndEightAreBuiltPerEndPhase() {
        // An overworld chunk and chunk 40, 40 are loaded first, and 0, 0 is loaded twice. If any
        // of these took a build slot, chunk 7 would miss the first tick's eight.
        overworld.loadChunk(0, 0);
        pocket.loadChunk(40, 40);
        pocket.loadChunk(0, 0);
        for (int x = 0; x < 9; x++) {
            pocket.loadChunk(x, 0);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertFalse(barrier(pocket, 0, 255, 0));
        server.tick();
        for (int x = 0; x < 8; x++) {
            assertTrue(barrier(pocket, x * 16, 255, 0));
        }
        // Chunk 8 is ninth in line and waits for the next end phase.
        assertFalse(barrier(pocket, 128, 255, 0));
        assertFalse(barrier(overworld, 0, 255, 0));
        server.tick();
        assertTrue(barrier(pocket, 128, 255, 0));
    }
}
