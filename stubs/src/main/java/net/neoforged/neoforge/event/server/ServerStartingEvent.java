// Stand-in for NeoForge's event posted as the server starts.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/**
 * Carries no server, unlike NeoForge's.
 */
public class ServerStartingEvent extends Event {
}
