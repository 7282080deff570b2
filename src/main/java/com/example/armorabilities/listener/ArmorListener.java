/*
 * Reacts to server events, using ArmorManager for item lookup and passive effects. Clicks and
 * drags in the GUI, found by title, are cancelled; clicking a tagged item gives the player a new
 * copy of that piece. Block damage and fall damage check the worn helmet and boots. Join,
 * inventory close and block break re-apply passives, the latter two one tick later.
 */
package com.example.armorabilities.listener;

import com.example.armorabilities.ArmorAbilitiesPlugin;
import com.example.armorabilities.ArmorManager;
import com.example.armorabilities.ArmorSetPiece;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles armor set abilities, passive state synchronization and GUI interactions.
 */
public final class ArmorListener implements Listener {

    private final ArmorAbilitiesPlugin plugin;

    private final ArmorManager armorManager;

    public ArmorListener(final ArmorAbilitiesPlugin plugin, final ArmorManager armorManager) {
        this.plugin = plugin;
        this.armorManager = armorManager;
    }

    /**
     * Passives are applied at once, so a player who joins wearing the chestplate gets 60 max
     * health without waiting for the timer.
     */
    @EventHandler
    public void onJoin(final PlayerJoinEvent event) {
        armorManager.applyPassiveEffects(event.getPlayer());
    }

    @EventHandler
    public void onInventoryClick(final InventoryClickEvent event) {
        if (!armorManager.isArmorGuiTitle(event.getView().title())) {
            return;
        }
        // Every click is cancelled while the GUI is open, including clicks in the player's own
        // inventory section, so no item moves. The player gets a newly built item, never the
        // clicked stack.
        event.setCancelled(true);

        final ItemStack clicked = event.getCurrentItem();
        final ArmorSetPiece piece = armorManager.getPiece(clicked);
        if (piece == null) {
            return;
        }

        if (!(event.getWhoClicked() instanceof final Player player)) {
            return;
        }

        player.getInventory().addItem(armorManager.createArmorItem(piece));
        player.sendMessage(Component.text("You received ", NamedTextColor.GREEN).append(piece.getDisplayName()));
        player.closeInventory();
    }

    @EventHandler
    public void onInventoryClose(final InventoryCloseEvent event) {
        // The call waits one tick so that armor changed through the inventory is already in place
        // when the passives are re-checked. The cast assumes the viewer is a Player.
        plugin.getServer().getScheduler().runTask(plugin,
                () -> armorManager.applyPassiveEffects((Player) event.getPlayer()));
    }

    /**
     * MONITOR runs last, and ignoreCancelled skips block damage that was already cancelled.
     * Bedrock, end portal frames and both portal types are excluded from instant breaking.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockDamage(final BlockDamageEvent event) {
        final Player player = event.getPlayer();
        if (!armorManager.isWearing(player, ArmorSetPiece.BREAKER_HELMET)) {
            return;
        }
        final Material type = event.getBlock().getType();
        if (type == Material.BEDROCK || type == Material.END_PORTAL_FRAME
                || type == Material.END_PORTAL || type == Material.NETHER_PORTAL) {
            return;
        }
        event.setInstaBreak(true);
    }

    @EventHandler
    public void onInventoryDrag(final InventoryDragEvent event) {
        if (!armorManager.isArmorGuiTitle(event.getView().title())) {
            return;
        }
        event.setCancelled(true);
    }

    @EventHandler
    public void onDamage(final EntityDamageEvent event) {
        if (!(event.getEntity() instanceof final Player player)) {
            return;
        }

        // Only fall damage is cancelled; any other damage cause goes through even with the boots
        // worn.
        if (event.getCause() == EntityDamageEvent.DamageCause.FALL
                && armorManager.isWearing(player, ArmorSetPiece.HEART_BOOTS)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBreak(final BlockBreakEvent event) {
        // Like the close handler, this re-applies passives one tick later instead of during the
        // event.
        plugin.getServer().getScheduler().runTask(plugin,
                () -> armorManager.applyPassiveEffects(event.getPlayer()));
    }
}
