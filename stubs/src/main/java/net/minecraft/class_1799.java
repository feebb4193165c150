// Stand-in for the game's ItemStack (intermediary class_1799).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0); // EMPTY

    private final class_1792 item;
    private int count;
    private int damage;
    /** stand-in component: the dye colour (DataComponentTypes.DYED_COLOR in the game) */
    public class_9282 dyedColor;
    /** stand-in component: the profile on a player head (DataComponentTypes.PROFILE in the game) */
    public class_9296 profile;
    /** stand-in component: enchantment id -> level */
    public final Map<class_2960, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; } // getItem
    public int method_7947() { return method_7960() ? 0 : count; } // getCount
    public int method_7919() { return damage; } // getDamage
    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; } // isEmpty
    public boolean method_31574(class_1792 item) { return method_7909() == item; } // isOf

    // get(componentType): the stand-in keeps only the dye colour and the head profile as components
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return type == class_9334.field_49644 ? (T) dyedColor : type == class_9334.field_49617 ? (T) profile : null;
    }

    // set(componentType, value)
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (type == class_9334.field_49644) dyedColor = (class_9282) value;
        else if (type == class_9334.field_49617) profile = (class_9296) value;
        return value;
    }

    @Override
    public String toString() { return count + " " + item; }
}
