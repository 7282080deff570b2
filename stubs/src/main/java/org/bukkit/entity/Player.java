// Paper API stand-in.
package org.bukkit.entity;

import java.util.*;

import net.kyori.adventure.text.Component;
import org.bukkit.Server;
import org.bukkit.attribute.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;

public class Player extends HumanEntity implements CommandSender {

    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private InventoryView view = new InventoryView(inventory);
    private double health = 20;

    public Player(Server server, String name) { this.server = server; this.name = name; }
    public String getName() { return name; }

    @Override
    public void sendMessage(Component message) { server.print(name, message); }
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return view; }
    public void openInventory(Inventory inventory) { view = new InventoryView(inventory); }

    /** Also for the player's own inventory, as in the game. */
    public void closeInventory() {
        server.getPluginManager().callEvent(new InventoryCloseEvent(this));
        view = new InventoryView(inventory);
    }

    public void addPotionEffect(PotionEffect effect) { effects.put(effect.type(), effect); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
    /**
     * Any attribute gives the max-health instance here; Paper returns the instance for the
     * attribute asked for.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }
    public double getHealth() { return health; }
    /**
     * Accepts any value, while Paper throws for health below zero or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
}
