// Paper API stand-in.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class Inventory {

    private final ItemStack[] items;
    private final Component title;

    public Inventory(int size, Component title) { this.items = new ItemStack[size]; this.title = title; }
    public Component title() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /** Fills the first empty storage slot (0-35). */
    public void addItem(ItemStack item) {
        // Unlike Bukkit, never merges stacks; a full inventory drops the item silently.
        for (int slot = 0; slot < Math.min(36, items.length); slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                return;
            }
        }
    }
}
