/*
 * Creates and recognises the tagged armor items, builds the selection GUI, and applies or removes
 * the passive effects tied to worn pieces. Items are identified only by a string key stored in
 * their persistent data container under armorKey, never by material or name. The listener and the
 * repeating task both call applyPassiveEffects, which reads the equipped armor through isWearing
 * and getPiece.
 */
package com.example.armorabilities;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.trim.ArmorTrim;
import org.bukkit.inventory.meta.trim.TrimMaterial;
import org.bukkit.inventory.meta.trim.TrimPattern;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class ArmorManager {

    /**
     * The same constant is used to create the GUI and to recognise it by title equality, so a
     * change here affects both sides.
     */
    private static final Component GUI_TITLE = Component.text("Armor Abilities", NamedTextColor.DARK_AQUA);
    private static final double DEFAULT_MAX_HEALTH = 20D; // 10 hearts
    private static final double HEART_CHESTPLATE_HEALTH = 60D; // 30 hearts

    private final NamespacedKey armorKey;
    /**
     * These are slots in the 27-slot (3×9) GUI, spaced along the middle row. Every piece needs an
     * entry, because createGui unboxes the Integer.
     */
    private final Map<ArmorSetPiece, Integer> guiSlots;

    public ArmorManager(final JavaPlugin plugin) {
        this.armorKey = new NamespacedKey(plugin, "armor_piece");
        this.guiSlots = new EnumMap<>(ArmorSetPiece.class);
        this.guiSlots.put(ArmorSetPiece.BREAKER_HELMET, 10);
        this.guiSlots.put(ArmorSetPiece.FLIGHT_CHESTPLATE, 12);
        this.guiSlots.put(ArmorSetPiece.SPEED_LEGGINGS, 14);
        this.guiSlots.put(ArmorSetPiece.HEART_BOOTS, 16);
    }

    public Inventory createGui() {
        final Inventory inventory = Bukkit.createInventory(null, 27, GUI_TITLE);
        final ItemStack background = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        final ItemMeta meta = background.getItemMeta();
        meta.displayName(Component.text(" "));
        background.setItemMeta(meta);

        // Every slot is filled with the blank-named pane first, so the armor items placed next
        // overwrite four of them.
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, background);
        }

        for (final ArmorSetPiece piece : ArmorSetPiece.values()) {
            inventory.setItem(guiSlots.get(piece), createArmorItem(piece));
        }

        return inventory;
    }

    public boolean isArmorGuiTitle(final Component title) {
        return GUI_TITLE.equals(title);
    }

    /**
     * The new stack gets the piece's key in its persistent data container, which is how getPiece
     * later recognises it. The lore is copied into a new list because List.of lists can't be
     * appended to.
     */
    public ItemStack createArmorItem(final ArmorSetPiece piece) {
        final ItemStack stack = new ItemStack(piece.getMaterial());
        final ItemMeta meta = stack.getItemMeta();
        meta.displayName(piece.getDisplayName());
        final List<Component> lore = new ArrayList<>(piece.getLore());
        lore.add(Component.empty());
        lore.add(Component.text("Click to receive this armor piece.", NamedTextColor.GRAY));
        meta.lore(lore);

        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.setUnbreakable(true);

        // Only armor metas accept a trim, so other metas skip this step.
        if (meta instanceof ArmorMeta armorMeta) {
            armorMeta.setTrim(new ArmorTrim(TrimMaterial.REDSTONE, TrimPattern.SILENCE));
        }

        meta.getPersistentDataContainer().set(armorKey, PersistentDataType.STRING, piece.getKey());
        stack.setItemMeta(meta);
        return stack;
    }

    /**
     * Returns null for a null item, an item without meta, an item without the tag, or a key that
     * matches no piece. Otherwise it scans all piece values for the matching key.
     */
    public ArmorSetPiece getPiece(final ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return null;
        }
        final String key = item.getItemMeta().getPersistentDataContainer().get(armorKey, PersistentDataType.STRING);
        if (key == null) {
            return null;
        }
        for (final ArmorSetPiece piece : ArmorSetPiece.values()) {
            if (piece.getKey().equals(key)) {
                return piece;
            }
        }
        return null;
    }

    public void applyPassiveEffects(final Player player) {
        if (isWearing(player, ArmorSetPiece.SPEED_LEGGINGS)) {
            // Duration 60 ticks, amplifier 3 (Speed IV), ambient, no particles, icon shown.
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 3, true, false, true));
        } else {
            // This removes any Speed effect the player has, whatever its source, whenever the
            // leggings aren't worn.
            player.removePotionEffect(PotionEffectType.SPEED);
        }

        final double targetHealth = isWearing(player, ArmorSetPiece.FLIGHT_CHESTPLATE) ? HEART_CHESTPLATE_HEALTH : DEFAULT_MAX_HEALTH;
        final AttributeInstance attribute = player.getAttribute(Attribute.MAX_HEALTH);
        // Writes only when the base value differs, so repeated calls every 10 ticks do nothing.
        // Current health is clamped afterwards: for example, taking off the chestplate at 50
        // health sets max to 20, and 50 > 20 drops health to 20.
        if (attribute != null && attribute.getBaseValue() != targetHealth) {
            attribute.setBaseValue(targetHealth);
            if (player.getHealth() > targetHealth) {
                player.setHealth(targetHealth);
            }
        }
    }

    public void resetPassives(final Player player) {
        player.removePotionEffect(PotionEffectType.SPEED);
        final AttributeInstance attribute = player.getAttribute(Attribute.MAX_HEALTH);
        if (attribute != null && attribute.getBaseValue() != DEFAULT_MAX_HEALTH) {
            attribute.setBaseValue(DEFAULT_MAX_HEALTH);
            if (player.getHealth() > DEFAULT_MAX_HEALTH) {
                player.setHealth(DEFAULT_MAX_HEALTH);
            }
        }
    }

    /**
     * Reads the armor slot that matches the piece's equipment slot; any other slot yields null.
     * getPiece(null) returns null, which never equals a real piece, so the result is false.
     */
    public boolean isWearing(final Player player, final ArmorSetPiece piece) {
        final ItemStack equipped = switch (piece.getSlot()) {
            case HEAD -> player.getInventory().getHelmet();
            case CHEST -> player.getInventory().getChestplate();
            case LEGS -> player.getInventory().getLeggings();
            case FEET -> player.getInventory().getBoots();
            default -> null;
        };
        return piece == getPiece(equipped);
    }
}
