// Paper API stand-in.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

    /**
     * The owner is dropped here, where Paper makes it the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, Component title) {
        return new Inventory(size, title);
    }
}
