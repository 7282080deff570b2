// Paper API stand-in.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public record InventoryView(Inventory topInventory) {

    public Component title() { return topInventory.title(); }
}
