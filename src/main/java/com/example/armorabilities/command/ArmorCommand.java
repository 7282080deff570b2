/*
 * Serves the armor command: a player gets the inventory from ArmorManager.createGui() opened, any
 * other sender gets a red refusal, and tab completion offers nothing.
 */
package com.example.armorabilities.command;

import java.util.List;

import com.example.armorabilities.ArmorAbilitiesPlugin;
import com.example.armorabilities.ArmorManager;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public final class ArmorCommand implements CommandExecutor, TabCompleter {

    private final ArmorManager armorManager;

    public ArmorCommand(final ArmorAbilitiesPlugin plugin, final ArmorManager armorManager) {
        this.armorManager = armorManager;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        // Only a Player can have an inventory opened, so other senders are refused. Returning
        // true, as on success, keeps Bukkit from also sending the usage message.
        if (!(sender instanceof final Player player)) {
            sender.sendMessage(Component.text("Only players can use this command.", NamedTextColor.RED));
            return true;
        }
        player.openInventory(armorManager.createGui());
        return true;
    }

    @Override
    public List<String> onTabComplete(final CommandSender sender, final Command command, final String alias, final String[] args) {
        // The list is empty rather than null, because null would make Bukkit suggest online player
        // names.
        return List.of();
    }
}
