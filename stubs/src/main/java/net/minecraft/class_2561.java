// Stand-in for the game: a text, its own string followed by its appended parts. The stand-in shows
// texts without formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal) {
        this.literal = literal;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }

    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public class_2561 method_27695(class_124... formattings) {
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(literal);
        for (class_2561 sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }
}
