/*
 * Moves a server player between the pocket dimension and the place they came from, keeping both
 * ends in the player's persistent data. m_7203_ only plays sounds and starts the use, while
 * m_5922_ does the work when the use completes. On leaving, the pocket position is saved under
 * PocketDimensionLastPosition and the player returns to PocketDimensionPreviousPosition. On
 * entering, the current spot is saved as PocketDimensionPreviousPosition and the player goes to
 * the saved pocket position, or to (0.5, 1.0, 0.5) the first time.
 */
package net.milevel.pocket_dimension.item.custom;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/** ポケットディメンションと元の場所を行き来するアイテム */
public class DimensionalSackItem extends Item {

    public DimensionalSackItem(Properties properties) {
        super(properties);
    }

    /** 使用時間 */
    @Override
    public int m_8105_(ItemStack stack) {
        return 80;
    }

    /** 使用アニメーション */
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    /** 使用開始時の処理 */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemStack = player.m_21120_(usedHand);
        // サウンドの再生
        level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_184215_,
                SoundSource.PLAYERS,
                1.0f, 1.0f  // 音量、ピッチ
        );
        level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12288_,
                SoundSource.PLAYERS,
                0.175f, 1.0f  // 音量、ピッチ
        );
        // 使用開始
        player.m_6672_(usedHand);

        // The held stack goes back unchanged in the result holder; any teleport waits for m_5922_.
        return InteractionResultHolder.m_19096_(itemStack);
    }

    /** 使用完了時の処理 */
    @Override
    public ItemStack m_5922_(ItemStack itemStack, Level level, LivingEntity livingEntity) {
        // Runs only when level.m_5776_() is false and the entity is a ServerPlayer; any other
        // caller gets the stack back with no effect.
        if (!level.m_5776_() && livingEntity instanceof ServerPlayer player) {
            // Built from the same namespace and path as POCKET_DIMENSION in
            // PocketDimensionBoundary, so the two must change together if the dimension id
            // changes.
            ResourceKey<Level> pocketDimension = ResourceKey.m_135785_(
                    Registries.f_256858_,
                    new ResourceLocation("pocket_dimension", "pocket_dimension")
            );

            // Both saved positions live in this player compound, not on the item stack, so any
            // sack the player uses sees the same data.
            CompoundTag data = player.getPersistentData();

            // ポケットディメンション内にいる場合は元の場所へ戻る
            if (player.m_9236_().m_46472_().equals(pocketDimension)) {
                // ポケットディメンション内での最後の位置情報の保存
                CompoundTag pocketPosData = new CompoundTag();
                pocketPosData.m_128347_("X", player.m_20185_());
                pocketPosData.m_128347_("Y", player.m_20186_());
                pocketPosData.m_128347_("Z", player.m_20189_());
                pocketPosData.m_128350_("Yaw", player.m_146908_());
                pocketPosData.m_128350_("Pitch", player.m_146909_());

                // Saved before the return attempt, so the pocket position is updated even when no
                // previous position exists or its level cannot be found.
                data.m_128365_("PocketDimensionLastPosition", pocketPosData);

                // 以前の位置へテレポート
                if (data.m_128441_("PocketDimensionPreviousPosition")) {
                    CompoundTag prevData = data.m_128469_("PocketDimensionPreviousPosition");

                    // Dimension holds the location string written on entry, which is turned back
                    // into a level key below.
                    String dimStr = prevData.m_128461_("Dimension");
                    double x = prevData.m_128459_("X");
                    double y = prevData.m_128459_("Y");
                    double z = prevData.m_128459_("Z");
                    float yaw = prevData.m_128457_("Yaw");
                    float pitch = prevData.m_128457_("Pitch");

                    // ディメンションキーを取得
                    ResourceLocation dimLocation = new ResourceLocation(dimStr);
                    ResourceKey<Level> prevDimension = ResourceKey.m_135785_(
                            Registries.f_256858_,
                            dimLocation
                    );

                    ServerLevel prevLevel = player.f_8924_.m_129880_(prevDimension);
                    // If the stored dimension is not on this server, the player stays put,
                    // m_41524_ is not called, and the previous position is kept for a later
                    // attempt.
                    if (prevLevel != null) {
                        player.m_8999_(prevLevel, x, y, z, yaw, pitch);
                        prevLevel.m_6263_(
                                null, // 周囲のすべてのプレイヤーに聞こえる
                                x, y, z,
                                SoundEvents.f_12287_,
                                SoundSource.PLAYERS,
                                0.175f, 1.0f
                        );
                        // m_41524_ on the player's m_36335_() gets this item and 100 after each
                        // successful teleport, in all three branches.
                        player.m_36335_().m_41524_(this, 100);
                        // Removing the entry after a successful return means a further use inside
                        // the pocket only saves the position.
                        data.m_128473_("PocketDimensionPreviousPosition");
                    }
                }
            } else {
                // 通常ディメンションからポケットディメンションへのテレポート
                // ディメンションの位置情報を保存
                CompoundTag prevPosData = new CompoundTag();
                // The dimension is stored as its location string so that new ResourceLocation can
                // rebuild it on return.
                prevPosData.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
                prevPosData.m_128347_("X", player.m_20185_());
                prevPosData.m_128347_("Y", player.m_20186_());
                prevPosData.m_128347_("Z", player.m_20189_());
                prevPosData.m_128350_("Yaw", player.m_146908_());
                prevPosData.m_128350_("Pitch", player.m_146909_());

                // Overwritten on each entry, so only the latest origin is remembered.
                data.m_128365_("PocketDimensionPreviousPosition", prevPosData);

                // ポケットディメンションレベルを取得
                ServerLevel pocketLevel = player.f_8924_.m_129880_(pocketDimension);
                // When the pocket level is missing, the origin has already been stored but the
                // player is not moved.
                if (pocketLevel != null) {
                    // 保存された位置があればそれを使用
                    if (data.m_128441_("PocketDimensionLastPosition")) {
                        // PocketDimensionLastPosition is never removed, so after the first visit
                        // each entry resumes at the last exit point.
                        CompoundTag lastPosData = data.m_128469_("PocketDimensionLastPosition");
                        double x = lastPosData.m_128459_("X");
                        double y = lastPosData.m_128459_("Y");
                        double z = lastPosData.m_128459_("Z");
                        float yaw = lastPosData.m_128457_("Yaw");
                        float pitch = lastPosData.m_128457_("Pitch");

                        player.m_8999_(pocketLevel, x, y, z, yaw, pitch);
                        pocketLevel.m_6263_(
                                null, // 周囲のすべてのプレイヤーに聞こえる
                                x, y, z,
                                SoundEvents.f_12287_,
                                SoundSource.PLAYERS,
                                0.175f, 1.0f
                        );
                        player.m_36335_().m_41524_(this, 100);
                    } else {
                        // 初回の場合は原点辺りにテレポート
                        player.m_8999_(pocketLevel, 0.5, 1.0, 0.5, player.m_146908_(), player.m_146909_());
                        // The first entry lands at (0.5, 1.0, 0.5) and keeps the player's current
                        // yaw and pitch; the sound plays at that same point.
                        pocketLevel.m_6263_(
                                null, // 周囲のすべてのプレイヤーに聞こえる
                                0.5, 1.0, 0.5,
                                SoundEvents.f_12287_,
                                SoundSource.PLAYERS,
                                0.175f, 1.0f
                        );
                        player.m_36335_().m_41524_(this, 100);
                    }
                }
            }
        }

        // The same stack is returned unmodified on every path.
        return itemStack;
    }
}
