// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        super(level, x, y, z, yaw, pitch);
        f_8924_ = server;
    }

    /** 指定レベルの指定位置へ、指定の向きで移動する */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        // Only sets level, position and rotation, unlike Minecraft, which also notifies clients
        // and handles a change of dimension.
        place(level, x, y, z, yaw, pitch);
    }
}
