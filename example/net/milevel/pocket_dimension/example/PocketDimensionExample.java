/*
 * Loads the mod, gives a player in the overworld the dimensional sack, and prints the result of
 * each step. A first use and finish move the player into the pocket dimension. Two chunks there
 * are loaded and a tick is run before barrier blocks are checked. The player then moves and
 * finishes twice more, going out and back in. finish completes a use and prints the dimension,
 * position, facing and cooldown.
 */
package net.milevel.pocket_dimension.example;

import net.milevel.pocket_dimension.PocketDimension;
import net.milevel.pocket_dimension.event.PocketDimensionBoundary;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/** ゲームの役をして、modの動きを1行ずつ表示する例 */
public class PocketDimensionExample {

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        // Must come before the registry lookup, because the mod constructor registers items on the
        // mod bus and loadMod then posts the registration event there.
        FMLJavaModLoadingContext.loadMod(PocketDimension.class, PocketDimensionBoundary.class);
        // "overworld" has no colon, so it takes the minecraft namespace and matches the level the
        // server constructor adds.
        ServerLevel overworld = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld")));
        Item sack = ForgeRegistries.ITEMS.get(new ResourceLocation("pocket_dimension:dimensional_sack"));
        ItemStack stack = new ItemStack(sack);
        ServerPlayer player = new ServerPlayer(server, overworld, 120.5, 64, -35.5, 45, 10);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);

        System.out.println("use duration: " + sack.m_8105_(stack) + ", animation: " + sack.m_6164_(stack));
        sack.m_7203_(overworld, player, InteractionHand.MAIN_HAND);
        overworld.playedSounds.forEach(System.out::println);
        System.out.println("use started: " + player.getUsedItemHand());
        // Going by the tests, this lands at 0.5, 1, 0.5 in the pocket dimension, keeps yaw 45 and
        // pitch 10, and leaves a cooldown of 100.
        finish(sack, stack, player);

        // プレイヤーのいるチャンクと角のチャンクをロードし、1ティック進める
        ServerLevel pocket = (ServerLevel) player.m_9236_();
        pocket.loadChunk(0, 0);
        pocket.loadChunk(-32, -32);
        // Barriers are built only in a tick's end phase, so without this every check below prints
        // false.
        server.tick();
        String[] names = {"west wall", "north wall", "ceiling", "inside the room", "below the wall"};
        // By the test's rule (walls where x or z is -501 for y 1 to 255, ceiling at y 255 where x
        // and z are at least -500), these print true, true, true, false, false.
        int[][] blocks = {{-501, 100, -499}, {-499, 100, -501}, {-499, 255, -499}, {-499, 100, -499}, {-501, 0, -499}};
        for (int i = 0; i < names.length; i++) {
            BlockPos pos = new BlockPos(blocks[i][0], blocks[i][1], blocks[i][2]);
            System.out.println(names[i] + " " + pos + " barrier: " + pocket.m_8055_(pos).m_60713_(Blocks.f_50375_));
        }

        // ポケットディメンション内で移動してから戻り、もう一度入る
        player.m_8999_(pocket, 20.5, 1, -7.5, 180, 0);
        // Going by the tests, the first call returns to 120.5, 64, -35.5 in the overworld, and the
        // second lands back at 20.5, 1, -7.5 with yaw 180.
        finish(sack, stack, player);
        finish(sack, stack, player);
    }

    /** 使用を完了させ、プレイヤーの居場所とクールダウンを表示する */
    private static void finish(Item sack, ItemStack stack, ServerPlayer player) {
        sack.m_5922_(stack, player.m_9236_(), player);
        System.out.println(player.m_9236_().m_46472_().m_135782_() + " " + player.m_20185_() + ", " + player.m_20186_()
                + ", " + player.m_20189_() + " yaw " + player.m_146908_() + " pitch " + player.m_146909_()
                + ", cooldown " + player.m_36335_().getCooldown(sack));
    }
}
