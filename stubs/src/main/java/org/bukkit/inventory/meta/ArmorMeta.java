// Paper API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.inventory.meta.trim.ArmorTrim;

public class ArmorMeta extends ItemMeta {

    /** Only how the item looks: not kept. */
    public void setTrim(ArmorTrim trim) { }
}
