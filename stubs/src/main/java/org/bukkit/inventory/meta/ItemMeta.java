// Paper API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {

    private final PersistentDataContainer data = new PersistentDataContainer();
    private Component displayName;

    public Component displayName() { return displayName; }
    public void displayName(Component displayName) { this.displayName = displayName; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    // Only how the item looks or wears: not kept.
    public void lore(List<? extends Component> lore) { }

    /**
     * Flags and unbreakable are dropped too; Paper keeps both.
     */
    public void addItemFlags(ItemFlag... flags) { }

    public void setUnbreakable(boolean unbreakable) { }
}
