// Stand-in for the game's ClientPlayerEntity (intermediary class_746): the local player.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_634 field_3944; // networkHandler

    public class_746(class_310 client, class_638 world, class_634 networkHandler) {
        super(world, networkHandler.method_2879());
        this.field_3944 = networkHandler;
    }

    @Override
    public void method_6104(class_1268 hand) { // swingHand: also tells the server
        super.method_6104(hand);
        field_3944.method_52787(new class_2879(hand));
    }
}
