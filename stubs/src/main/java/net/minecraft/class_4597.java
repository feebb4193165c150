// Stand-in for the game's VertexConsumerProvider (intermediary class_4597).
package net.minecraft;

public interface class_4597 {
    // client/render/VertexConsumerProvider$Immediate
  public static class class_4598 {
    }
}
