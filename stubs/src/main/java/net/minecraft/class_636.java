// Stand-in for the game: carries out the local player's interactions. Using a chest opens its screen.
package net.minecraft;

public class class_636 {
    private final class_310 field_3712;

    public class_636(class_310 client) {
        this.field_3712 = client;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        if (!(field_3712.field_1687.method_8320(hitResult.method_17777()).method_26204() instanceof class_2281)) {
            return class_1269.PASS;
        }
        field_3712.method_1507(new class_465(class_2561.method_43470("Chest")));
        return class_1269.SUCCESS;
    }
}
