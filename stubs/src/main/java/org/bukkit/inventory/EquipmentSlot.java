// Paper API stand-in.
package org.bukkit.inventory;

/**
 * Paper also has HAND and OFF_HAND.
 */
public enum EquipmentSlot { HEAD, CHEST, LEGS, FEET }
