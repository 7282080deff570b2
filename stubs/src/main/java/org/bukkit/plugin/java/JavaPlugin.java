// Paper API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private Server server;
    private String name;

    /** Set by the server that loads the plug-in. */
    public final void init(Server server, String name) { this.server = server; this.name = name; }
    public void onEnable() { }
    public void onDisable() { }
    public Server getServer() { return server; }
    public String getName() { return name; }
    /**
     * Skips Bukkit's check that this plug-in owns the command.
     */
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
}
