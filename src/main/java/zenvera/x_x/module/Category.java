package zenvera.x_x.module;

/**
 * The click GUI's tabs, in display order.
 */
public enum Category {
    HUD, ITEMS, PLAYER, VIEWMODEL, MISC, CONFIG
}
