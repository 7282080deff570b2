/*
 * Plugin entry point: it builds one shared ArmorManager, gives it to the armor command and the
 * event listener, and starts a repeating task that re-applies armor passives to every online
 * player. On shutdown it strips those passives again.
 */
package com.example.armorabilities;

import com.example.armorabilities.command.ArmorCommand;
import com.example.armorabilities.listener.ArmorListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class ArmorAbilitiesPlugin extends JavaPlugin {

    private ArmorManager armorManager;

    @Override
    public void onEnable() {
        this.armorManager = new ArmorManager(this);

        final var armorCommand = new ArmorCommand(this, armorManager);
        this.getCommand("armor").setExecutor(armorCommand);
        this.getCommand("armor").setTabCompleter(armorCommand);

        getServer().getPluginManager().registerEvents(new ArmorListener(this, armorManager), this);

        // Starts after 1 tick and repeats every 10 ticks, so the 60-tick Speed effect is renewed
        // long before it runs out.
        getServer().getScheduler().runTaskTimer(this, () -> {
            for (final Player player : getServer().getOnlinePlayers()) {
                armorManager.applyPassiveEffects(player);
            }
        }, 1L, 10L);
    }

    @Override
    public void onDisable() {
        // Without this reset, a player wearing the chestplate would keep a base max health of 60
        // after the plugin stops.
        for (final Player player : getServer().getOnlinePlayers()) {
            armorManager.resetPassives(player);
        }
    }

    public ArmorManager getArmorManager() {
        return armorManager;
    }
}
