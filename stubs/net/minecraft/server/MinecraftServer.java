// Stand-in for Minecraft.
package net.minecraft.server;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** サーバー。オーバーワールドと、クラスパス上のディメンションのデータごとのレベルを持つ */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public MinecraftServer() throws IOException, URISyntaxException {
        addLevel(new ResourceLocation("overworld"));
        for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            try (var files = Files.find(Path.of(url.toURI()), 3, (path, attributes) ->
                    path.toString().endsWith(".json") && path.getParent().endsWith("dimension"))) {
                files.forEach(path -> addLevel(new ResourceLocation(path.getParent().getParent().getFileName().toString(),
                        path.getFileName().toString().replace(".json", ""))));
            }
        }
    }

    private void addLevel(ResourceLocation location) {
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, location);
        levels.put(key, new ServerLevel(key));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** 1ティック進める: STARTとENDのServerTickEventを送る（スタンドイン専用） */
    public void tick() {
        // Only the two events are posted here, while a real Forge server tick also runs its levels
        // between them.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
