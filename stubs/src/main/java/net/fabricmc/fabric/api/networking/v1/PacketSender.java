// Stand-in for the loader's API library: sends packets on a connection; the stand-in sends none.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
