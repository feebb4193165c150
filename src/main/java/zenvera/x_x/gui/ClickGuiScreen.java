/*
 * Builds the GUI from cell records: each row of the settings panel is a list of Cells, and the
 * click callback of each cell is fixed when the row is built. rows() rebuilds the panel from the
 * opened module for every frame and again on every press, so a click always acts on the current
 * state. Clicks set fields such as the focused text field, a pending key capture, the expanded
 * colour, a held slider or a dragged HUD element. The key, char, drag and release handlers then
 * read those fields. However the screen is closed, the ClickGui module is switched off through the
 * removal hook.
 */
package zenvera.x_x.gui;

import zenvera.x_x.client.ModKeybinds;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;
import zenvera.x_x.module.impl.AutoTextModule;
import zenvera.x_x.module.impl.CapesModule;
import zenvera.x_x.module.impl.ConfigProfilesModule;
import zenvera.x_x.module.impl.CrosshairModule;
import zenvera.x_x.module.impl.DropSettingsModule;
import zenvera.x_x.module.impl.HitSoundsModule;
import zenvera.x_x.module.impl.ItemSwitchModule;
import zenvera.x_x.module.impl.PlayerIconsModule;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.KeyCodeSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.module.setting.Setting;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.CustomCapes;
import zenvera.x_x.util.CustomCrosshairs;
import zenvera.x_x.util.CustomItemTextures;
import zenvera.x_x.util.CustomSkins;
import zenvera.x_x.util.DraggableHudElement;
import zenvera.x_x.util.HudBounds;
import zenvera.x_x.util.KeyHelper;
import zenvera.x_x.util.PlayerIcons;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.lwjgl.glfw.GLFW;

/**
 * The click GUI, kept to the right edge so the HUD elements on the left stay free for the HUD
 * editor: a tab row of categories, the category's modules (left click toggles, right click opens
 * its settings) and the opened module's settings panel, one row of cells per setting. Anywhere
 * else a HUD element can be dragged to move it and scrolled over to scale it.
 */
public class ClickGuiScreen extends class_437 {
    /**
     * Height of every cell. The tab row covers y 2 to 11, and the module list and panel start at
     * TOP, so a row index is floor((mouseY - TOP) / ROW).
     */
    private static final int ROW = 10;
    private static final int TOP = 16;
    /** Wide enough for "> " and the longest module name, and, with the panel, for the longest tab. */
    private static final int LIST_W = 124;
    /**
     * The panel sits 2 px from the right edge. A row's cells share its width evenly: 2 cells get
     * 110 px each, 3 get 73 and 4 get 55.
     */
    private static final int PANEL_W = 220;
    private static final int CELL = 0xC0202020;
    private static final int CELL_ON = 0xC0307030;
    private static final int BAR = 0xC0406090;

    /** Set once the screen is being closed, so ClickGuiModule does not close it a second time. */
    boolean closing;
    /**
     * Picking another tab also closes the opened module.
     */
    private Category category = Category.HUD;
    /**
     * While null, no panel is drawn, and presses over the panel area fall through to HUD dragging.
     */
    private Module opened;
    /**
     * Index of the first panel row drawn; reset to 0 whenever a module is opened.
     */
    private int scroll;
    /** The name typed for profiles and item ids. */
    private String input = "";
    /**
     * Identified by id rather than by cell, because cells are rebuilt every frame; any mouse press
     * clears it.
     */
    private Text focus;
    private String captureId;
    /**
     * While non-null, the next key or mouse press goes to this consumer instead of being handled
     * normally.
     */
    private IntConsumer capture;
    /**
     * At most one colour shows its sliders at a time, compared by identity.
     */
    private ColorSetting expanded;
    /**
     * The slider's callback, with its cell's x and width, kept while the button is down, so
     * dragging keeps setting that slider even if the rows change under it.
     */
    private Click held;
    private int heldX;
    private int heldW;
    private DraggableHudElement dragged;
    /**
     * Offset from the element's corner to the cursor, so the point that was grabbed stays under
     * the cursor while dragging.
     */
    private double dragDx;
    private double dragDy;

    private interface Click {
        /**
         * button is the mouse button pressed; frac is the cursor's position across the cell, from
         * 0 to 1.
         */
        void on(int button, double frac);
    }

    /** A fill of 0..1 draws a slider bar; a non-zero swatch draws a colour square. */
    private record Cell(String text, double fill, int swatch, Click click) {
    }

    /**
     * max caps the length that typed characters may reach; get and set read and write the edited
     * value.
     */
    private record Text(String id, Supplier<String> get, int max, Consumer<String> set) {
    }

    public ClickGuiScreen() {
        super(class_2561.method_43470("x_x"));
    }

    private int panelX() {
        // For a width of 854, panelX is 854 - 220 - 2 = 632 and listX is 632 - 124 - 4 = 504.
        return field_22789 - PANEL_W - 2;
    }

    private int listX() {
        return panelX() - LIST_W - 4;
    }

    private List<Module> modules() {
        return ModuleManager.INSTANCE.getModules().stream().filter(m -> m.getCategory() == category).toList();
    }

    private static List<DraggableHudElement> hudElements() {
        List<DraggableHudElement> elements = new ArrayList<>();
        for (Module module : ModuleManager.INSTANCE.getModules())
            if (module instanceof DraggableHudElement e && e.isHudElementVisible() && e.getHudBounds() != null)
                elements.add(e);
        return elements;
    }

    private static DraggableHudElement hudAt(double x, double y) {
        for (DraggableHudElement e : hudElements())
            if (e.getHudBounds().contains(x, y))
                return e;
        return null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // No background: the HUD drawn under the screen must stay visible for the HUD editor.
        for (DraggableHudElement e : hudElements()) {
            HudBounds b = e.getHudBounds();
            // A faint overlay marks each element that can be dragged.
            context.method_25294(b.getX(), b.getY(), b.getX() + b.getWidth(), b.getY() + b.getHeight(), 0x40FFFFFF);
        }
        Category[] categories = Category.values();
        // The tabs span the list, the gap and the panel (348 px). With n categories each tab is
        // 348 / n px wide, rounded down, so a few pixels may be left over on the right.
        int tabW = (PANEL_W + LIST_W + 4) / categories.length;
        for (int i = 0; i < categories.length; i++)
            drawCell(context, listX() + i * tabW, 2, tabW, label(categories[i].name()), categories[i] == category ? CELL_ON : CELL);
        List<Module> modules = modules();
        for (int i = 0; i < modules.size(); i++) {
            Module m = modules.get(i);
            drawCell(context, listX(), TOP + i * ROW, LIST_W, label((m == opened ? "> " : "") + m.getName()), m.isEnabled() ? CELL_ON : CELL);
        }
        if (opened == null)
            return;
        List<List<Cell>> rows = rows();
        // Rows are drawn from scroll on until the next one would pass the bottom edge. With a
        // height of 480, (464 / 10) rounded down gives 46 rows, the same count the scroll handler
        // uses.
        for (int r = scroll; r < rows.size() && TOP + (r - scroll + 1) * ROW <= field_22790; r++) {
            List<Cell> row = rows.get(r);
            int w = PANEL_W / row.size();
            for (int c = 0; c < row.size(); c++)
                drawCell(context, panelX() + c * w, TOP + (r - scroll) * ROW, w, row.get(c), CELL);
        }
    }

    private void drawCell(class_332 context, int x, int y, int w, Cell cell, int background) {
        // Drawn one pixel short on the right and bottom, which leaves a 1 px gap between
        // neighbouring cells.
        context.method_25294(x, y, x + w - 1, y + ROW - 1, background);
        // A fill of -1 means the cell is not a slider. For example, a fill of 0.5 in a 110 px cell
        // gives a bar 54 px wide.
        if (cell.fill() >= 0)
            context.method_25294(x, y, x + (int) ((w - 1) * Math.min(1, cell.fill())), y + ROW - 1, BAR);
        // Colour cells always set the alpha bits, so even a transparent colour is non-zero and
        // still shows its swatch.
        if (cell.swatch() != 0)
            context.method_25294(x + w - 9, y + 1, x + w - 2, y + ROW - 2, cell.swatch());
        // Text wider than its cell is cut short rather than drawn over the next cell.
        String text = cell.text();
        // Removes one character at a time until the text fits, always keeping at least one
        // character.
        while (text.length() > 1 && class_310.method_1551().field_1772.method_1727(text) > w - 4)
            text = text.substring(0, text.length() - 1);
        context.method_51433(class_310.method_1551().field_1772, text, x + 2, y + 1, 0xFFFFFFFF, false);
    }

    // ---- Rows of the settings panel, rebuilt from the module on every frame and click ----

    private List<List<Cell>> rows() {
        List<List<Cell>> rows = new ArrayList<>();
        Module m = opened;
        // ModuleManager ignores the keys of these two: AutoText has per-entry keys, ClickGui its key binding.
        if (!(m instanceof AutoTextModule || m instanceof ClickGuiModule))
            row(rows, key("bind", "Bind", m.getKey(), m::setKey));
        // The crosshair's rows replace the generic setting rows.
        if (m instanceof CrosshairModule c)
            crosshairRows(c, rows);
        else
            settingRows(m, rows);
        if (m instanceof ConfigProfilesModule p) {
            // The field uses the shared id "input", as do the Item fields of DropSettings and
            // ItemSwitch; opening another module clears the text.
            row(rows, text("input", "Name", () -> input, 64, v -> input = v), button("Save", () -> withInput(p::saveProfile)));
            for (String name : p.listProfiles())
                row(rows, label((name.equals(p.getActiveProfile()) ? "* " : "") + name), button("Load", () -> p.loadProfile(name)),
                        button("Rename", () -> withInput(n -> p.renameProfile(name, n))), button("Delete", () -> p.deleteProfile(name)));
        } else if (m instanceof AutoTextModule a) {
            List<AutoTextModule.Entry> entries = a.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                int index = i;
                // The getter and setters read getEntries again when they run, because the list may
                // have changed since this row was built. The ids "entry<i>" and "entryKey<i>" let
                // focus and key capture survive the rebuilds.
                row(rows, text("entry" + i, "Text", () -> a.getEntries().get(index).getText(), 256,
                                v -> a.updateEntry(index, v, a.getEntries().get(index).getKey())),
                        key("entryKey" + i, "Key", entries.get(i).getKey(), k -> a.updateEntry(index, a.getEntries().get(index).getText(), k)),
                        button("Remove", () -> a.removeEntry(index)));
            }
            row(rows, button("Add entry", a::addEntry));
            // The toggle passes the current text back, so only the flag changes; the text field
            // passes the current flag back.
            row(rows, toggle("On Kill", a.isOnKillEnabled(), () -> a.setOnKill(!a.isOnKillEnabled(), a.getOnKillText())),
                    text("kill", "Text", a::getOnKillText, 256, v -> a.setOnKill(a.isOnKillEnabled(), v)));
            row(rows, toggle("On Death", a.isOnDeathEnabled(), () -> a.setOnDeath(!a.isOnDeathEnabled(), a.getOnDeathText())),
                    text("death", "Text", a::getOnDeathText, 256, v -> a.setOnDeath(a.isOnDeathEnabled(), v)));
        } else if (m instanceof DropSettingsModule d) {
            // Scales are stored in tenths; these setters save the module's own file.
            row(rows, toggle("2D", d.is2DEnabled(), () -> d.set2DEnabled(!d.is2DEnabled())),
                    toggle("Physics", d.isPhysicsEnabled(), () -> d.setPhysicsEnabled(!d.isPhysicsEnabled())));
            // The slider shows 1 to 10 with one decimal. A click at the middle gives 1 + 0.5 × 9 =
            // 5.5, which is stored as 55.
            row(rows, slider("Scale", d.getScaleInt() / 10.0, 1, 10, 1, v -> d.setScaleInt((int) Math.round(v * 10))));
            // A new item starts at the current global scale.
            row(rows, text("input", "Item", () -> input, 64, v -> input = v), button("Add", () -> withInput(n -> d.setCustomItemScale(n, d.getScaleInt()))));
            // Copied into a TreeMap so the items are listed in id order.
            for (Map.Entry<String, Integer> e : new TreeMap<>(d.getCustomItems()).entrySet())
                row(rows, label(e.getKey()), slider("Scale", e.getValue() / 10.0, 1, 10, 1, v -> d.setCustomItemScale(e.getKey(), (int) Math.round(v * 10))),
                        button("Remove", () -> d.removeCustomItem(e.getKey())));
        } else if (m instanceof ItemSwitchModule s) {
            itemSwitchRows(s, rows);
        } else if (m instanceof CapesModule cape) {
            pick(rows, ids(CustomCapes.getVariantsDir()), cape.getSelectedCapeId(), cape::setSelectedCapeId);
        } else if (m instanceof SkinChangerModule skin) {
            pick(rows, ids(CustomSkins.getVariantsDir()), skin.getSelectedSkinId(), skin::setSelectedSkinId);
        } else if (m instanceof PlayerIconsModule icons) {
            playerIconRows(icons, rows);
        }
        return rows;
    }

    /** A row for each player in the tab list, stepping through "none" and the icons of PlayerIcons' folder. */
    private void playerIconRows(PlayerIconsModule module, List<List<Cell>> rows) {
        // Without a handler, the module gets no player rows.
        class_634 handler = class_310.method_1551().method_1562();
        if (handler == null)
            return;
        List<String> icons = ids(PlayerIcons.getImageDir());
        // Index 0 is "default" from ids(); it is renamed so that the cycle runs none, then each
        // icon.
        icons.set(0, "none");
        for (class_640 entry : handler.method_2880()) {
            UUID player = entry.method_2966().getId();
            String icon = Objects.requireNonNullElse(PlayerIcons.getIcon(player), "none");
            row(rows, cycler(entry.method_2966().getName() + ": " + icon, () -> setIcon(module, player, step(icons, icon, 1)),
                    () -> setIcon(module, player, step(icons, icon, -1))));
        }
    }

    /** Saved and written into the font at once, so the badge shows in the next frame. */
    private static void setIcon(PlayerIconsModule module, UUID player, String icon) {
        // Choosing "none" clears the player's icon.
        PlayerIcons.setIcon(player, icon.equals("none") ? null : icon);
        module.save();
        PlayerIcons.rebuildFontPack(true);
    }

    private void settingRows(Module m, List<List<Cell>> rows) {
        for (Setting s : m.getSettings()) {
            if (!s.isVisible())
                continue;
            // Joined with the module name so that two modules with a setting of the same name do
            // not share focus or capture.
            String id = m.getName() + "/" + s.getName();
            if (s instanceof BooleanSetting b)
                row(rows, toggle(s.getName(), b.getValue(), b::toggle));
            else if (s instanceof NumberSetting n)
                row(rows, slider(n, n::setValue));
            else if (s instanceof ModeSetting mode)
                row(rows, cycler(s.getName() + ": " + mode.getMode(), mode::next, mode::previous));
            else if (s instanceof StringSetting t)
                row(rows, text(id, s.getName(), t::getValue, t.getMaxLength(), t::setValue));
            else if (s instanceof KeyCodeSetting k)
                row(rows, key(id, s.getName(), k.getKey(), k::setKey));
            else if (s instanceof ColorSetting col) {
                // A click opens the HSB and alpha sliders under the colour.
                row(rows, new Cell(s.getName(), -1, col.getArgb() | 0xFF000000, (b, f) -> expanded = expanded == col ? null : col));
                // Only the expanded colour adds the four slider rows below its own row.
                if (expanded != col)
                    continue;
                // Hue, saturation and brightness run from 0 to 1 with two decimals; alpha runs
                // from 0 to 255 in whole steps.
                row(rows, slider("Hue", col.getHue(), 0, 1, 2, v -> col.setHsb((float) v, col.getSaturation(), col.getBrightness(), col.getAlpha())));
                row(rows, slider("Saturation", col.getSaturation(), 0, 1, 2, v -> col.setHsb(col.getHue(), (float) v, col.getBrightness(), col.getAlpha())));
                row(rows, slider("Brightness", col.getBrightness(), 0, 1, 2, v -> col.setHsb(col.getHue(), col.getSaturation(), (float) v, col.getAlpha())));
                row(rows, slider("Alpha", col.getAlpha(), 0, 255, 0, v -> col.setHsb(col.getHue(), col.getSaturation(), col.getBrightness(), (int) Math.round(v))));
            }
        }
    }

    /** The crosshair's settings go through the module's setters, which refresh the design list and cache. */
    private void crosshairRows(CrosshairModule c, List<List<Cell>> rows) {
        // An empty id means the vanilla crosshair, which offers NoAnimation in place of Outline.
        boolean vanilla = c.getSelectedDesignId().isEmpty();
        row(rows, cycler("Design: " + c.getDesignSetting().getMode(), c::cycleDesignNext, c::cycleDesignPrevious), button("Clear", c::clearSelectedDesign));
        pick(rows, CustomCrosshairs.listIds(), c.getSelectedDesignId(), c::setSelectedDesignId);
        row(rows, toggle("Center", c.isCenterEnabled(), () -> c.setCenterEnabled(!c.isCenterEnabled())));
        if (vanilla)
            row(rows, toggle("NoAnimation", c.isNoAnimationEnabled(), () -> c.setNoAnimationEnabled(!c.isNoAnimationEnabled())));
        else
            row(rows, toggle("Outline", c.isOutlineEnabled(), () -> c.setOutlineEnabled(!c.isOutlineEnabled())));
        row(rows, slider(c.getSizeSetting(), c::setSize));
        // The thickness row shows only while the setting itself says it is visible.
        if (c.getOutlineThicknessSetting().isVisible())
            row(rows, slider(c.getOutlineThicknessSetting(), c::setOutlineThickness));
    }

    /** ItemSwitch's setters neither save nor apply, so every edit ends in saveAndSync. */
    private void itemSwitchRows(ItemSwitchModule s, List<List<Cell>> rows) {
        row(rows, text("input", "Item", () -> input, 64, v -> input = v),
                button("Add", sync(s, () -> withInput(n -> s.setItemTexture(n, ItemSwitchModule.DEFAULT_TEXTURE_ID)))));
        List<String> textures = ids(CustomItemTextures.getVariantsDir());
        // A sorted copy, so items are listed in id order.
        for (String item : new TreeSet<>(s.getItemTextureOverrides().keySet())) {
            row(rows, toggle(item, s.isItemEnabled(item), sync(s, () -> s.setItemEnabled(item, !s.isItemEnabled(item)))),
                    cycler("Texture: " + s.getItemTexture(item), sync(s, () -> s.setItemTexture(item, step(textures, s.getItemTexture(item), 1))),
                            sync(s, () -> s.setItemTexture(item, step(textures, s.getItemTexture(item), -1)))));
            // The model source is taken from the Item field; an empty field resets it to the item itself.
            row(rows, toggle("Model", s.isItemUsingModelMode(item), sync(s, () -> s.setItemUsingModelMode(item, !s.isItemUsingModelMode(item)))),
                    button("From: " + s.getItemModelSource(item), sync(s, () -> s.setItemModelSource(item, input))),
                    button("Remove", sync(s, () -> s.removeItem(item))));
        }
    }

    /**
     * Wraps an edit so that saving and syncing always follow it, also after a callback whose edit
     * did nothing.
     */
    private static Runnable sync(ItemSwitchModule s, Runnable edit) {
        return () -> {
            edit.run();
            s.saveAndSync();
        };
    }

    private void withInput(Consumer<String> action) {
        // A blank field does nothing; " apple " is passed on as "apple".
        if (!input.isBlank())
            action.accept(input.trim());
    }

    private static String step(List<String> ids, String current, int direction) {
        // Wraps both ways. With [default, a, b], "b" forward gives index 3 mod 3 = 0, "default",
        // and "default" back gives floorMod(-1, 3) = 2, "b". A current value that is not in the
        // list (index -1) steps forward to the first entry.
        return ids.get(Math.floorMod(ids.indexOf(current) + direction, ids.size()));
    }

    /** "default" (no override) followed by the PNG names of a user folder; "_aligned" files are companions. */
    private static List<String> ids(Path dir) {
        List<String> ids = new ArrayList<>(List.of("default"));
        try (Stream<Path> files = Files.list(dir)) {
            // "blue.png" gives "blue" and "blue_aligned.png" is skipped. If the folder cannot be
            // listed, only "default" is returned.
            files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".png") && !n.endsWith("_aligned.png"))
                    .map(n -> n.substring(0, n.length() - 4)).sorted().forEach(ids::add);
        } catch (IOException ignored) {
        }
        return ids;
    }

    private void pick(List<List<Cell>> rows, List<String> ids, String selected, Consumer<String> choose) {
        for (String id : ids)
            row(rows, button((id.equals(selected) ? "> " : "") + id, () -> choose.accept(id)));
    }

    private static void row(List<List<Cell>> rows, Cell... cells) {
        rows.add(List.of(cells));
    }

    private static Cell label(String text) {
        // A label has no callback, so a press on it is consumed but does nothing.
        return new Cell(text, -1, 0, null);
    }

    private static Cell button(String text, Runnable action) {
        return new Cell(text, -1, 0, (b, f) -> action.run());
    }

    private static Cell toggle(String name, boolean on, Runnable flip) {
        return button(name + ": " + (on ? "ON" : "OFF"), flip);
    }

    /** Left click steps forward, right click back. */
    private static Cell cycler(String text, Runnable next, Runnable previous) {
        // Any button other than the right one steps forward.
        return new Cell(text, -1, 0, (b, f) -> (b == GLFW.GLFW_MOUSE_BUTTON_RIGHT ? previous : next).run());
    }

    private static Cell slider(NumberSetting n, DoubleConsumer set) {
        // NumberSetting snaps the raw position to its step and decimals.
        return slider(n.getName(), n.getValue(), n.getMin(), n.getMax(), n.getDecimals(), set);
    }

    private static Cell slider(String name, double value, double min, double max, int decimals, DoubleConsumer set) {
        // Locale.ROOT keeps the decimal point a "." in every locale, and negative decimals are
        // treated as 0.
        String shown = String.format(Locale.ROOT, "%." + Math.max(0, decimals) + "f", value);
        // The value 5 on a 1 to 10 slider gives a fill of 4 / 9 ≈ 0.44, and a range where max is
        // not above min gives 0. A click maps frac back linearly, so the far right edge sets max.
        return new Cell(name + ": " + shown, max > min ? (value - min) / (max - min) : 0, 0, (b, f) -> set.accept(min + f * (max - min)));
    }

    private Cell text(String id, String name, Supplier<String> get, int max, Consumer<String> set) {
        // A trailing "_" marks the field being typed into.
        boolean focused = focus != null && focus.id().equals(id);
        return new Cell(name + ": " + get.get() + (focused ? "_" : ""), -1, 0, (b, f) -> focus = new Text(id, get, max, set));
    }

    /** Left click waits for the next key or mouse button (Esc = none); right click clears. */
    private Cell key(String id, String name, int key, IntConsumer set) {
        // Only the cell whose id is waiting for a key shows the prompt.
        String shown = id.equals(captureId) ? "press a key, Esc = none" : KeyHelper.name(key);
        return new Cell(name + ": " + shown, -1, 0, (b, f) -> {
            if (b == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                // A right click clears the key at once, without waiting for a press.
                set.accept(Module.KEY_NONE);
            } else {
                captureId = id;
                capture = set;
            }
        });
    }

    private void finishCapture(int key) {
        capture.accept(key);
        // The capture is cleared before takeKey runs, so the next press is handled normally again.
        capture = null;
        captureId = null;
        takeKey(key);
    }

    /**
     * A key typed into a focused field or pressed for a waiting Bind / Key cell belongs to it. It is
     * still held then, so modules bound to it wait for its release, or KeybindHandler, which polls
     * while this screen is open, would toggle them.
     */
    private static void takeKey(int key) {
        for (Module module : ModuleManager.INSTANCE.getKeyboundModules())
            if (module.getKey() == key)
                module.setKeyReady(false);
    }

    // ---- Input ----

    private static double frac(double mouseX, int x, int w) {
        // Divided by w - 1, the width actually drawn, and clamped to 0 to 1. In a 110 px cell, a
        // cursor 54.5 px in gives 0.5.
        return Math.max(0, Math.min(1, (mouseX - x) / (w - 1)));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (capture != null) {
            // A pending capture takes the mouse button as its key, and the press does nothing
            // else.
            finishCapture(KeyHelper.fromMouseButton(button));
            return true;
        }
        focus = null;
        Category[] categories = Category.values();
        int tabW = (PANEL_W + LIST_W + 4) / categories.length;
        int listX = listX();
        int panelX = panelX();
        // (mouseX - listX) / tabW picks the tab; the right-hand bound keeps that index below the
        // number of categories.
        if (mouseY >= 2 && mouseY < 2 + ROW && mouseX >= listX && mouseX < listX + tabW * categories.length) {
            category = categories[(int) (mouseX - listX) / tabW];
            opened = null;
            return true;
        }
        List<Module> modules = modules();
        // Computed once for both the list and the panel; the floor turns a y just above TOP into
        // -1 rather than 0.
        int index = (int) Math.floor((mouseY - TOP) / ROW);
        if (mouseX >= listX && mouseX < listX + LIST_W && index >= 0 && index < modules.size()) {
            // A right click opens the module and resets scroll and the shared input; any other
            // button toggles it.
            if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                opened = modules.get(index);
                scroll = 0;
                input = "";
            } else {
                modules.get(index).toggle();
            }
            return true;
        }
        List<List<Cell>> rows = opened == null ? List.of() : rows();
        if (mouseX >= panelX && mouseX < panelX + PANEL_W && index >= 0 && index + scroll < rows.size()) {
            List<Cell> row = rows.get(index + scroll);
            int w = PANEL_W / row.size();
            // Min guards against the pixels left over by integer widths: with 3 cells of 73 px,
            // the last pixel would otherwise give c = 3.
            int c = Math.min(row.size() - 1, (int) (mouseX - panelX) / w);
            Cell cell = row.get(c);
            if (cell.click() != null) {
                cell.click().on(button, frac(mouseX, panelX + c * w, w));
                // HitSounds puts a changed Sound in the pack only in its sync, which does nothing when nothing changed.
                if (opened instanceof HitSoundsModule hitSounds)
                    hitSounds.syncHitSoundResourcesIfNeeded();
                // Only sliders are held, so dragging keeps moving the value.
                if (cell.fill() >= 0) {
                    held = cell.click();
                    heldX = panelX + c * w;
                    heldW = w;
                }
            }
            return true;
        }
        // A press outside the tabs, list and panel starts a drag if it lands on a HUD element; the
        // press is consumed either way.
        dragged = hudAt(mouseX, mouseY);
        if (dragged != null) {
            dragDx = mouseX - dragged.getHudBounds().getX();
            dragDy = mouseY - dragged.getHudBounds().getY();
        }
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // A held slider comes before a HUD drag; clamping in frac pins the value to min or max
        // once the cursor passes the cell's edges.
        if (held != null)
            held.on(button, frac(mouseX, heldX, heldW));
        else if (dragged != null)
            dragged.setHudPosition((int) Math.round(mouseX - dragDx), (int) Math.round(mouseY - dragDy));
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // The final position is applied once more before the held slider and dragged element are
        // released.
        method_25403(mouseX, mouseY, button, 0, 0);
        held = null;
        dragged = null;
        return true;
    }

    /** Over the panel scrolls its rows; over a HUD element scales it by 10% a notch within its range. */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        if (opened != null && mouseX >= panelX() && mouseX < panelX() + PANEL_W) {
            // The same row count as the drawing loop. Scroll is kept between 0 and rows minus
            // visible, with 0 applied last, so 60 rows and 46 visible allow 0 to 14, and short
            // lists stay at 0.
            int visible = (field_22790 - TOP) / ROW;
            // signum makes each wheel notch move exactly one row; scrolling up lowers scroll.
            scroll = Math.max(0, Math.min(rows().size() - visible, scroll - (int) Math.signum(vertical)));
            return true;
        }
        DraggableHudElement e = hudAt(mouseX, mouseY);
        if (e != null) {
            // Each notch adds or removes 10, so 100% becomes 110% for one notch up, clamped to the
            // element's range.
            float percent = e.getHudScalePercent() + (float) vertical * 10f;
            e.setHudScalePercent(Math.max(e.getMinHudScalePercent(), Math.min(e.getMaxHudScalePercent(), percent)));
        }
        return true;
    }

    /**
     * A screen gets the keys before the game's key bindings do, and with a screen open the bindings
     * get none, so the GUI key is matched here to close the GUI again.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (capture != null) {
            // Esc while waiting for a key sets no key instead of closing the screen.
            finishCapture(keyCode == GLFW.GLFW_KEY_ESCAPE ? Module.KEY_NONE : keyCode);
            return true;
        }
        if (focus != null) {
            takeKey(keyCode);
            String text = focus.get().get();
            // Backspace removes the last character and Esc or Enter end the editing. Every key is
            // swallowed while a field is focused; printable characters arrive through the char
            // handler.
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) {
                focus.set().accept(text.substring(0, text.length() - 1));
            } else if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_ENTER) {
                focus = null;
            }
            return true;
        }
        // Null until ModKeybinds.register has run.
        if (ModKeybinds.openClickGui != null && ModKeybinds.openClickGui.method_1417(keyCode, scanCode)) {
            ClickGuiModule.get().disable();
            return true;
        }
        // Other keys fall through to the default handling, where Esc closes the screen and so
        // reaches the removal hook.
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Control characters and DEL are ignored, and false is returned so that typing with no
        // focused field is not consumed.
        if (focus == null || chr < ' ' || chr == 127)
            return false;
        String text = focus.get().get() + chr;
        // A character that would pass the field's limit is dropped but still consumed.
        if (text.length() <= focus.max())
            focus.set().accept(text);
        return true;
    }

    /** Called whenever the screen goes away, also by Esc: the module follows the screen. */
    @Override
    public void method_25432() {
        // Set before disable(), so onDisable, which this call reaches, sees the flag.
        closing = true;
        ClickGuiModule gui = ClickGuiModule.get();
        if (gui != null)
            gui.disable();
    }
}
