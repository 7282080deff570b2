// Paper API stand-in.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

/** Storage 0-35, then 36 boots, 37 leggings, 38 chestplate, 39 helmet. */
public class PlayerInventory extends Inventory {

    /**
     * Paper's version also has off-hand slot 40, making 41 slots.
     */
    public PlayerInventory() { super(40, Component.text("Crafting")); }
    public ItemStack getBoots() { return getItem(36); }
    public ItemStack getLeggings() { return getItem(37); }
    public ItemStack getChestplate() { return getItem(38); }
    public ItemStack getHelmet() { return getItem(39); }
}
