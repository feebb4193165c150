// Stand-in for authlib's Property (e.g. the skin "textures" value).
package com.mojang.authlib.properties;

public record Property(String name, String value, String signature) {
}
