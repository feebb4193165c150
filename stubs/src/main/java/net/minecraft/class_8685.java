// Stand-in for the game's SkinTextures (intermediary class_8685).
package net.minecraft;

public final class class_8685 {
    public class_2960 comp_1626(record accessor arg0) { return null; } // texture
    public class_2960 comp_1627(record accessor arg0) { return null; } // capeTexture
    public class_2960 comp_1628(record accessor arg0) { return null; } // elytraTexture
    public class_8685.class_7920 comp_1629(record accessor arg0) { return null; } // model
    public boolean comp_1630(record accessor arg0) { return false; } // secure
    public String comp_1911(record accessor arg0) { return null; } // textureUrl
    // SkinTextures$Model
  public enum class_7920 {
        ;
    }
}
