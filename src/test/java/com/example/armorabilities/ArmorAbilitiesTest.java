/*
 * Plays the plug-in end to end. The scripted Server loads it from plugin.yml, lines are typed as
 * Alex or as the console, and each check looks for text the server printed. Every line passes at
 * least one tick and then prints Alex's health, max health, effects and open inventory, so timing
 * is counted in typed lines.
 */
package com.example.armorabilities;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the plug-in, loaded from its plugin.yml, in the stand-in server. */
class ArmorAbilitiesTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server = new Server(new PrintStream(out, true));
    private ArmorAbilitiesPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        plugin = (ArmorAbilitiesPlugin) server.load(getClass().getClassLoader());
        // Lines that start with Alex are his only once he has joined; before that, Server would
        // read Alex as a console command.
        server.run("join Alex");
    }

    /**
     * Output is reset before each line, so only the last line's output is matched; an empty string
     * just plays the lines.
     */
    private void expect(final String printed, final String... lines) {
        for (final String line : lines) {
            out.reset();
            server.run(line);
        }
        assertTrue(out.toString().contains(printed), out::toString);
    }

    /** Puts a piece on at tick 8, after the close is handled; the timer runs at 11. */
    private void wear(final int guiSlot, final int armorSlot) {
        // The piece lands in storage slot 0, the first free one. The swap then moves it to 36 for
        // boots, 37 for leggings, 38 for the chestplate or 39 for the helmet.
        expect("", "Alex armor", "Alex click " + guiSlot, "tick 5", "Alex swap 0 " + armorSlot);
    }

    @Test
    void armorOpensTheGuiForPlayersOnly() {
        expect("CONSOLE: Only players can use this command.", "armor");
        // The newline pins the match to the printed tab list, because the state line shows []
        // followed by a comma.
        expect("[]\n", "Alex tab armor");
        expect("open Armor Abilities", "Alex armor");
    }

    @Test
    void clickingAPieceGivesItTaggedAndClosesTheGui() {
        expect("You received Speed Leggings\nclick cancelled: true\nAlex health 20.0 of 20.0, effects [], open Crafting", "Alex armor", "Alex click 14");
        expect("0 NETHERITE_LEGGINGS Speed Leggings speed_leggings", "Alex look");
    }

    @Test
    void theGuiIsLockedAndOtherInventoriesAreNot() {
        expect("click cancelled: true", "Alex armor", "Alex click 0");
        expect("drag cancelled: true", "Alex drag");
        expect("click cancelled: false", "Alex close", "Alex click 0");
        assertNull(server.getPlayer("Alex").getInventory().getItem(0));
    }

    @Test
    void speedLeggingsGiveSpeedWhileWorn() {
        wear(14, 37);
        // tick 2 and look's own tick take the clock from 8 to 11, so the timer has already run
        // when the state prints.
        expect("effects [SPEED 3]", "tick 2", "Alex look");
        expect("effects []", "Alex swap 0 37", "tick 9", "Alex look");
    }

    @Test
    void heartChestplateRaisesMaxHealthWhileWorn() {
        wear(12, 38);
        expect("health 20.0 of 60.0", "tick 2", "Alex look");
        // Health 50 is above the plain maximum of 20, so the next check shows that removing the
        // chestplate also caps health.
        server.getPlayer("Alex").setHealth(50);
        expect("health 20.0 of 20.0", "Alex swap 0 38", "tick 9", "Alex look");
    }

    @Test
    void breakerHelmetInstaBreaksAllButUnbreakableBlocks() {
        wear(10, 39);
        expect("broke STONE", "Alex mine STONE");
        for (final String block : new String[] {"BEDROCK", "END_PORTAL_FRAME", "END_PORTAL", "NETHER_PORTAL"}) {
            expect("started breaking", "Alex mine " + block);
        }
    }

    @Test
    void featherBootsCancelOnlyFallDamage() {
        wear(16, 36);
        expect("health 20.0", "Alex damage FALL 5");
        expect("health 15.0", "Alex damage FIRE 5");
    }

    @Test
    void disablingResetsOnlinePlayers() {
        wear(14, 37);
        wear(12, 38);
        expect("", "tick 5");
        // Disabling clears the scheduler, so look's tick can't reapply anything.
        server.disable();
        expect("of 20.0, effects []", "Alex look");
    }

    @Test
    void passivesApplyOneTickAfterClosingAndAtJoin() {
        wear(12, 38);
        expect("of 60.0", "Alex close");
        // The close ends at tick 9, tick 2 at 11, the swap at 12 and the join at 13, and the
        // join's state line must already show 20.
        expect("of 20.0", "tick 2", "Alex swap 0 38", "join Alex");
    }

    @Test
    void onlyAKnownTagInItsOwnSlotCounts() {
        final var leggings = new ItemStack(Material.NETHERITE_LEGGINGS);
        assertNull(plugin.getArmorManager().getPiece(leggings));
        final var meta = leggings.getItemMeta();
        meta.getPersistentDataContainer().set(new NamespacedKey(plugin, "armor_piece"), PersistentDataType.STRING, "jet_leggings");
        leggings.setItemMeta(meta);
        assertNull(plugin.getArmorManager().getPiece(leggings));
        // The leggings stay in storage slot 0, not 37, so 20 ticks bring no effects.
        expect("effects []", "Alex armor", "Alex click 14", "tick 20", "Alex look");
    }
}
