// Paper server stand-in: loads the plug-in and plays it from typed lines.
package org.bukkit;

import java.io.PrintStream;
import java.net.*;
import java.nio.file.Path;
import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Paper's Server is an interface; this class also loads one plug-in from plugin.yml and plays
 * typed lines against it.
 */
public class Server {

    private final PluginManager events = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PrintStream out;
    private JavaPlugin plugin;

    public Server(PrintStream out) { this.out = out; }
    public PluginManager getPluginManager() { return events; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public Player getPlayer(String name) { return players.get(name); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public void print(String who, Component message) { out.println(who + ": " + plain(message)); }
    private static String plain(Component text) { return PlainTextComponentSerializer.plainText().serialize(text); }

    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Listeners stay registered after this, where Paper would also unregister the plug-in's
     * handlers.
     */
    public void disable() {
        plugin.onDisable();
        scheduler.cancelTasks(plugin);
        out.println("Disabled " + plugin.getName());
    }

    /** Plays a line; a tick passes and NAME's state is printed. */
    public void run(String line) {
        var words = line.trim().split(" +");
        var player = players.get(words[0]);
        // The first word names the sender only if that player has joined; otherwise the line runs
        // as the console.
        int at = player != null ? 1 : 0;
        var args = Arrays.copyOfRange(words, at + 1, words.length);
        CommandSender sender = player != null ? player : message -> print("CONSOLE", message);
        // Each line passes one tick, or N ticks for tick N, before the player's state is printed.
        int ticks = 1;
        switch (words[at]) {
            // A second join of the same name reuses that Player, state included, and fires the
            // join event again with no quit in between.
            case "join" -> player = events.callEvent(new PlayerJoinEvent(players.computeIfAbsent(args[0], name -> new Player(this, name)))).getPlayer();
            case "tick" -> ticks = Integer.parseInt(args[0]);
            case "tab" -> out.println(commands.get(args[0]).tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length)));
            case "click" -> out.println("click cancelled: "
                    + events.callEvent(new InventoryClickEvent(player.getOpenInventory(), player, player.getOpenInventory().topInventory().getItem(Integer.parseInt(args[0])))).isCancelled());
            case "drag" -> out.println("drag cancelled: " + events.callEvent(new InventoryDragEvent(player.getOpenInventory())).isCancelled());
            case "close" -> player.closeInventory();
            case "swap" -> {
                var inventory = player.getInventory();
                int first = Integer.parseInt(args[0]), second = Integer.parseInt(args[1]);
                var item = inventory.getItem(first);
                inventory.setItem(first, inventory.getItem(second));
                inventory.setItem(second, item);
            }
            case "damage" -> {
                if (!events.callEvent(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(args[0]))).isCancelled()) {
                    player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(args[1])));
                }
            }
            case "mine" -> {
                var block = new Block(Material.valueOf(args[0]));
                var broke = events.callEvent(new BlockDamageEvent(player, block)).getInstaBreak()
                        && !events.callEvent(new BlockBreakEvent(block, player)).isCancelled();
                out.println((broke ? "broke " : "started breaking ") + args[0]);
            }
            case "look" -> {
                for (int slot = 0; slot < 40; slot++) {
                    var item = player.getInventory().getItem(slot);
                    if (item != null) {
                        out.println(slot + " " + item.getType() + " " + plain(item.getItemMeta().displayName()) + " " + item.getItemMeta()
                                .getPersistentDataContainer().get(new NamespacedKey(plugin, "armor_piece"), PersistentDataType.STRING));
                    }
                }
            }
            default -> commands.get(words[at]).execute(sender, words[at], args);
        }
        for (int tick = 0; tick < ticks; tick++) {
            scheduler.tick();
        }
        if (player != null) {
            out.println(player.getName() + " health " + player.getHealth() + " of " + player.getAttribute(Attribute.MAX_HEALTH).getBaseValue()
                    + ", effects " + player.getActivePotionEffects().stream().map(effect -> effect.type() + " " + effect.amplifier()).toList()
                    + ", open " + plain(player.getOpenInventory().title()));
        }
    }

    /** Loads the plug-in jar and plays standard input. */
    public static void main(String[] args) throws Exception {
        var server = new Server(System.out);
        server.load(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, Server.class.getClassLoader()));
        var in = new Scanner(System.in);
        while (in.hasNextLine()) {
            var line = in.nextLine();
            System.out.println("> " + line);
            server.run(line);
        }
        server.disable();
    }
}
