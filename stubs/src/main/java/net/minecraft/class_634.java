// Stand-in for the game: the connection to the server, with its tab list.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_634 {
    final List<class_640> players = new ArrayList<>();

    public Collection<class_640> method_2880() {
        return players;
    }
}
