// Paper API stand-in.
package org.bukkit.inventory.meta.trim;

public enum TrimMaterial { REDSTONE }
