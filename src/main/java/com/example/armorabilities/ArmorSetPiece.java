/*
 * An enum of the four armor pieces. Each holds its equipment slot, its item material, the string
 * key written into item data, its display name and its lore. ArmorManager uses these values to
 * build items and to match worn items back to a piece; the listener uses them to decide which
 * ability applies.
 */
package com.example.armorabilities;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Material;
import org.bukkit.inventory.EquipmentSlot;

public enum ArmorSetPiece {
    BREAKER_HELMET(
            EquipmentSlot.HEAD,
            Material.NETHERITE_HELMET,
            "breaker_helmet",
            Component.text("Breaker Helmet", NamedTextColor.GOLD),
            List.of(Component.text("Lets you insta-break blocks.", NamedTextColor.YELLOW))
    ),

    /**
     * While worn, ArmorManager raises base max health to 60, which is the 30 hearts the lore
     * mentions.
     */
    FLIGHT_CHESTPLATE(
            EquipmentSlot.CHEST,
            Material.NETHERITE_CHESTPLATE,
            "flight_chestplate",
            Component.text("Heart Chestplate", NamedTextColor.RED),
            List.of(Component.text("Also gives you 30 hearts total.", NamedTextColor.YELLOW))
    ),

    SPEED_LEGGINGS(
            EquipmentSlot.LEGS,
            Material.NETHERITE_LEGGINGS,
            "speed_leggings",
            Component.text("Speed Leggings", NamedTextColor.GREEN),
            List.of(Component.text("Makes you extremely fast.", NamedTextColor.YELLOW))
    ),

    /**
     * While worn, ArmorListener cancels fall damage for the player.
     */
    HEART_BOOTS(
            EquipmentSlot.FEET,
            Material.NETHERITE_BOOTS,
            "heart_boots",
            Component.text("Feather Boots", NamedTextColor.AQUA),
            List.of(Component.text("Prevents all fall damage.", NamedTextColor.YELLOW))
    );

    private final EquipmentSlot slot;
    private final Material material;
    /**
     * This is stored on every issued item and compared exactly in getPiece. Changing it stops
     * existing items from being recognised as this piece.
     */
    private final String key;
    private final Component displayName;
    /**
     * This is an immutable List.of value, so callers must copy it before adding lines, as
     * createArmorItem does.
     */
    private final List<Component> lore;

    ArmorSetPiece(
            final EquipmentSlot slot,
            final Material material,
            final String key,
            final Component displayName,
            final List<Component> lore
    ) {
        this.slot = slot;
        this.material = material;
        this.key = key;
        this.displayName = displayName;
        this.lore = lore;
    }

    public EquipmentSlot getSlot() {
        return slot;
    }

    public Material getMaterial() {
        return material;
    }

    public String getKey() {
        return key;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public List<Component> getLore() {
        return lore;
    }
}
