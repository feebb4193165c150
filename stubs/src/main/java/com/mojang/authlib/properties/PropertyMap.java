// Stand-in for authlib's PropertyMap (a multimap of name to Property in authlib; a list per name here).
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PropertyMap extends LinkedHashMap<String, List<Property>> {
    public void put(Property property) {
        computeIfAbsent(property.name(), k -> new ArrayList<>()).add(property);
    }
}
